/*
 * Declares the archive landing's component: it draws on ArchiveComponent, binds the landing
 * fragment as an instance, and injects that fragment's pager adapter and tracker.
 */
package com.pl.rwc.archive.landing.di

import com.pl.rwc.archive.ArchiveComponent
import com.pl.rwc.archive.landing.ArchiveLandingFragment
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [ArchiveComponent::class])
interface ArchiveLandingComponent {

    fun inject(fragment: ArchiveLandingFragment)

    @Component.Builder
    interface Builder {
        fun archiveComponent(component: ArchiveComponent): Builder

        @BindsInstance
        fun fragment(fragment: ArchiveLandingFragment): Builder

        fun build(): ArchiveLandingComponent
    }
}
