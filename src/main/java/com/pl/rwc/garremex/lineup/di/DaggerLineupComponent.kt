/*
 * Implements LineupComponent directly. The builder collects the core component and the view, and
 * build fails if either is missing. Each inject call gives the fragment a new LineupPresenter.
 */
package com.pl.rwc.garremex.lineup.di

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.garremex.lineup.LineupFragment
import com.pl.rwc.garremex.lineup.LineupPresenter
import com.pl.rwc.garremex.lineup.LineupView
import com.rxutils.schedulers.DefaultSchedulerProvider

/** [LineupComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerLineupComponent private constructor(
    private val coreComponent: CoreComponent,
    private val view: LineupView,
) : LineupComponent {

    override fun inject(fragment: LineupFragment) {
        // The presenter gets the view from the builder, not the fragment being injected, and a new
        // DefaultSchedulerProvider rather than one from CoreComponent.
        fragment.presenter = LineupPresenter(view, coreComponent.complimentaryApiService(), DefaultSchedulerProvider())
    }

    private class Builder : LineupComponent.Builder {
        private var coreComponent: CoreComponent? = null
        private var view: LineupView? = null

        override fun appComponent(component: CoreComponent): LineupComponent.Builder = apply { coreComponent = component }

        override fun view(view: LineupView): LineupComponent.Builder = apply { this.view = view }

        /**
         * checkNotNull throws IllegalStateException with the given message when its setter was
         * never called; the core component is checked first.
         */
        override fun build(): LineupComponent = DaggerLineupComponent(
            checkNotNull(coreComponent) { "CoreComponent must be set" },
            checkNotNull(view) { "LineupView must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): LineupComponent.Builder = Builder()
    }
}
