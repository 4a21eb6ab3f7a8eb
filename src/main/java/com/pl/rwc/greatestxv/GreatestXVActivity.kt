/*
 * Hosts the Greatest XV flow by setting its layout, building a Dagger component from the core
 * component and injecting itself in onCreate.
 */
package com.pl.rwc.greatestxv

import com.pl.rwc.core.CoreApplication
import com.pl.rwc.core.analytics.AnalyticsTracker

/** Activity which is a container of our Greatest XV flow. */
class GreatestXVActivity : androidx.appcompat.app.AppCompatActivity() {
    @javax.inject.Inject lateinit var tracker: AnalyticsTracker
    lateinit var component: com.pl.rwc.greatestxv.GreatestXVComponent

    /**
     * Returns the lateinit component, so calling it before onCreate has run throws.
     */
    fun dependencies() = component
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.telvidor.main.greatestxv.R.layout.activity_greatestxv)

        // Inject.
        component = com.pl.rwc.greatestxv.DaggerGreatestXVComponent.builder()
            .coreComponent(CoreApplication[this])
            .build()
            .apply { inject(this@GreatestXVActivity) }

        // Runs after injection, because the tracker field is set only by inject.
        tracker.trackScreen(this)
    }
}
