/*
 * Builds the match centre's presenter and hands it to its fragment. The builder collects the
 * archive component, the fragment and the view. build checks that all three are set and keeps the
 * archive component and the view. Each inject call combines those with the archive component's
 * ComplimentaryApiService and a fresh DefaultSchedulerProvider into a new GarreMexPresenter, so
 * the builder must be filled before build, and build must run before inject.
 */
package com.pl.rwc.archive.garremex.di

import com.pl.rwc.archive.ArchiveComponent
import com.pl.rwc.archive.garremex.GarreMexMasterFragment
import com.pl.rwc.archive.garremex.GarreMexPresenter
import com.pl.rwc.archive.garremex.GarreMexView
import com.rxutils.schedulers.DefaultSchedulerProvider

/** [GarreMexComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerGarreMexComponent private constructor(
    private val archiveComponent: ArchiveComponent,
    private val view: GarreMexView,
) : GarreMexComponent {

    /**
     * Each call creates a new presenter, so injecting twice replaces the fragment's presenter
     * rather than sharing one; the presenter talks to the view bound in the builder, not to this
     * argument.
     */
    override fun inject(fragment: GarreMexMasterFragment) {
        fragment.presenter = GarreMexPresenter(view, archiveComponent.complimentaryApiService(), DefaultSchedulerProvider())
    }

    private class Builder : GarreMexComponent.Builder {
        private var archiveComponent: ArchiveComponent? = null
        private var fragment: GarreMexMasterFragment? = null
        private var view: GarreMexView? = null

        override fun archiveComponent(component: ArchiveComponent): GarreMexComponent.Builder = apply { archiveComponent = component }

        override fun fragment(fragment: GarreMexMasterFragment): GarreMexComponent.Builder = apply { this.fragment = fragment }

        override fun view(view: GarreMexView): GarreMexComponent.Builder = apply { this.view = view }

        override fun build(): GarreMexComponent {
            // Checks the fragment, then the archive component, then the view, throwing
            // IllegalStateException that names the first one left unset.
            checkNotNull(fragment) { "GarreMexMasterFragment must be set" }
            return DaggerGarreMexComponent(
                checkNotNull(archiveComponent) { "ArchiveComponent must be set" },
                checkNotNull(view) { "GarreMexView must be set" },
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder(): GarreMexComponent.Builder = Builder()
    }
}
