/*
 * Built through dependencies and fragment, both required, and used to inject the tournament
 * details fragment, with its provisions taken from ArchiveComponent.
 */
package com.pl.rwc.archive.tournament.di

import com.pl.rwc.archive.ArchiveComponent
import com.pl.rwc.archive.tournament.TournamentDetailsMasterFragment
import dagger.BindsInstance
import dagger.Component

/** A past tournament's screen, over the archive's component. */
@Component(dependencies = [ArchiveComponent::class])
interface TournamentComponent {

    fun inject(fragment: TournamentDetailsMasterFragment)

    @Component.Builder
    interface Builder {
        // The archive component's setter is named dependencies here, unlike the archiveComponent
        // setters of the other archive components.
        fun dependencies(component: ArchiveComponent): Builder

        @BindsInstance
        fun fragment(fragment: TournamentDetailsMasterFragment): Builder

        fun build(): TournamentComponent
    }
}
