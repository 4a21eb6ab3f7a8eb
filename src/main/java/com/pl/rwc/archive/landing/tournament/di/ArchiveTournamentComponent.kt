/*
 * Declares the tournament list's component: provisions come from ArchiveComponent, the fragment
 * and the ArchiveTournamentView are bound as instances, and inject fills the fragment. All three
 * builder setters must be called before build.
 */
package com.pl.rwc.archive.landing.tournament.di

import com.pl.rwc.archive.ArchiveComponent
import com.pl.rwc.archive.landing.tournament.ArchiveTournamentFragment
import com.pl.rwc.archive.landing.tournament.ArchiveTournamentView
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [ArchiveComponent::class])
interface ArchiveTournamentComponent {

    fun inject(fragment: ArchiveTournamentFragment)

    @Component.Builder
    interface Builder {
        fun archiveComponent(component: ArchiveComponent): Builder

        @BindsInstance
        fun fragment(fragment: ArchiveTournamentFragment): Builder

        @BindsInstance
        fun view(view: ArchiveTournamentView): Builder

        fun build(): ArchiveTournamentComponent
    }
}
