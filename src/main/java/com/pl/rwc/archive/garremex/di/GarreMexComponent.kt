/*
 * Declares the match centre's component: its provisions come from ArchiveComponent, the fragment
 * and its view are bound as instances, and it injects the fragment. Every builder setter must be
 * called before build.
 */
package com.pl.rwc.archive.garremex.di

import com.pl.rwc.archive.ArchiveComponent
import com.pl.rwc.archive.garremex.GarreMexMasterFragment
import com.pl.rwc.archive.garremex.GarreMexView
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [ArchiveComponent::class])
interface GarreMexComponent {

    fun inject(fragment: GarreMexMasterFragment)

    @Component.Builder
    interface Builder {
        fun archiveComponent(component: ArchiveComponent): Builder

        @BindsInstance
        fun fragment(fragment: GarreMexMasterFragment): Builder

        @BindsInstance
        fun view(view: GarreMexView): Builder

        fun build(): GarreMexComponent
    }
}
