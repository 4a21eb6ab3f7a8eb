/*
 * Gives the archive's tournament list fragment its presenter. The builder collects the archive
 * component, the fragment and the view, and build checks all three, keeping the archive component
 * and the view. Each inject call then creates an ArchiveTournamentPresenter from that view, the
 * archive component's ComplimentaryApiService and a new DefaultSchedulerProvider.
 */
package com.pl.rwc.archive.landing.tournament.di

import com.pl.rwc.archive.ArchiveComponent
import com.pl.rwc.archive.landing.tournament.ArchiveTournamentFragment
import com.pl.rwc.archive.landing.tournament.ArchiveTournamentPresenter
import com.pl.rwc.archive.landing.tournament.ArchiveTournamentView
import com.rxutils.schedulers.DefaultSchedulerProvider

/** [ArchiveTournamentComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerArchiveTournamentComponent private constructor(
    private val archiveComponent: ArchiveComponent,
    private val view: ArchiveTournamentView,
) : ArchiveTournamentComponent {

    /**
     * A second inject replaces the presenter with a new one that has its own disposables, so the
     * new one's unload doesn't clear requests started by the old one.
     */
    override fun inject(fragment: ArchiveTournamentFragment) {
        fragment.presenter = ArchiveTournamentPresenter(view, archiveComponent.complimentaryApiService(), DefaultSchedulerProvider())
    }

    private class Builder : ArchiveTournamentComponent.Builder {
        private var archiveComponent: ArchiveComponent? = null
        private var fragment: ArchiveTournamentFragment? = null
        private var view: ArchiveTournamentView? = null

        override fun archiveComponent(component: ArchiveComponent): ArchiveTournamentComponent.Builder = apply { archiveComponent = component }

        override fun fragment(fragment: ArchiveTournamentFragment): ArchiveTournamentComponent.Builder = apply { this.fragment = fragment }

        override fun view(view: ArchiveTournamentView): ArchiveTournamentComponent.Builder = apply { this.view = view }

        override fun build(): ArchiveTournamentComponent {
            // Checks the fragment, the archive component and the view in that order, and throws
            // IllegalStateException naming the first one that is unset.
            checkNotNull(fragment) { "ArchiveTournamentFragment must be set" }
            return DaggerArchiveTournamentComponent(
                checkNotNull(archiveComponent) { "ArchiveComponent must be set" },
                checkNotNull(view) { "ArchiveTournamentView must be set" },
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder(): ArchiveTournamentComponent.Builder = Builder()
    }
}
