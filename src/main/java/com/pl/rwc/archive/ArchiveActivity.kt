/*
 * Host activity for the archive screens. It builds an ArchiveComponent from the app's core
 * component and keeps it in a field, so that the Dagger components of its fragments can be built
 * on top of it.
 */
package com.pl.rwc.archive

import android.os.Bundle
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.core.backstack.BaseDaggerActivity
import com.telvidor.main.archive.R

class ArchiveActivity : BaseDaggerActivity() {

    lateinit var component: ArchiveComponent

    private fun injectComponent() {
        component = DaggerArchiveComponent.builder()
            .appComponent(CoreApplication.coreComponent(this))
            .activity(this)
            .build()
        component.inject(this)
    }

    /** The component that the archive's screens' own components depend on. */
    fun archiveComponent() = component

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the component already exists when fragments restored there
        // look it up; reading the lateinit field before assignment would throw.
        injectComponent()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_archive_stats)
    }
}
