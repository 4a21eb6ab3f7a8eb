/*
 * Gives the tournament details screen its presenter. The builder takes the archive component
 * through dependencies, along with the fragment, and build checks both and keeps the archive
 * component. inject then builds a TournamentDetailsPresenter whose view is the fragment itself.
 */
package com.pl.rwc.archive.tournament.di

import com.pl.rwc.archive.ArchiveComponent
import com.pl.rwc.archive.tournament.TournamentDetailsMasterFragment
import com.pl.rwc.archive.tournament.TournamentDetailsPresenter
import com.rxutils.schedulers.DefaultSchedulerProvider

/** [TournamentComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerTournamentComponent private constructor(
    private val archiveComponent: ArchiveComponent,
) : TournamentComponent {

    override fun inject(fragment: TournamentDetailsMasterFragment) {
        // The fragment passed here serves as the presenter's TournamentDetailsView, so each inject
        // ties the new presenter to that fragment, with a fresh DefaultSchedulerProvider on every
        // call.
        fragment.presenter = TournamentDetailsPresenter(fragment, archiveComponent.complimentaryApiService(), DefaultSchedulerProvider())
    }

    private class Builder : TournamentComponent.Builder {
        private var archiveComponent: ArchiveComponent? = null
        private var fragment: TournamentDetailsMasterFragment? = null

        override fun dependencies(component: ArchiveComponent): TournamentComponent.Builder = apply { archiveComponent = component }

        override fun fragment(fragment: TournamentDetailsMasterFragment): TournamentComponent.Builder = apply { this.fragment = fragment }

        override fun build(): TournamentComponent {
            // Checks the fragment first, then the archive component, and throws
            // IllegalStateException for the first one left unset.
            checkNotNull(fragment) { "TournamentDetailsMasterFragment must be set" }
            return DaggerTournamentComponent(checkNotNull(archiveComponent) { "ArchiveComponent must be set" })
        }
    }

    companion object {
        @JvmStatic
        fun builder(): TournamentComponent.Builder = Builder()
    }
}
