/*
 * Implements the match stats component by hand. Each inject call builds a new presenter with the
 * fragment as its view, the core component's API service and a default scheduler provider. The
 * builder must be given the core component before build.
 */
package com.pl.rwc.matchstats.di

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.core.navigator.ModuleNavigator
import com.pl.rwc.matchstats.MatchStatsLandingFragment
import com.pl.rwc.matchstats.PlatformVideoPresenter
import com.pl.rwc.matchstats.topplayersinmatch.TopPlayerStatsInMatchFragment
import com.pl.rwc.matchstats.topplayersinmatch.TopPlayerStatsPresenter
import com.rxutils.schedulers.DefaultSchedulerProvider

/** [MatchStatsComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerMatchStatsComponent private constructor(
    private val coreComponent: CoreComponent,
) : MatchStatsComponent {

    override fun inject(fragment: MatchStatsLandingFragment) {
        // Every call creates a new presenter, so injecting twice replaces the first one.
        fragment.presenter = PlatformVideoPresenter(fragment, coreComponent.complimentaryApiService(), DefaultSchedulerProvider())
    }

    override fun inject(fragment: TopPlayerStatsInMatchFragment) {
        fragment.presenter = TopPlayerStatsPresenter(fragment, coreComponent.complimentaryApiService(), DefaultSchedulerProvider())
        // A new ModuleNavigator per injection; nothing is shared between fragments.
        fragment.dynamicModules = ModuleNavigator()
    }

    /**
     * Holds the core component until build; it is private, so it is reached only through
     * builder().
     */
    private class Builder : MatchStatsComponent.Builder {
        private var coreComponent: CoreComponent? = null

        override fun appComponent(component: CoreComponent): MatchStatsComponent.Builder = apply { coreComponent = component }

        /**
         * Throws IllegalStateException when appComponent was never called.
         */
        override fun build(): MatchStatsComponent = DaggerMatchStatsComponent(
            checkNotNull(coreComponent) { "CoreComponent must be set" },
        )
    }

    companion object {
        /**
         * Lets Java callers write DaggerMatchStatsComponent.builder().
         */
        @JvmStatic
        fun builder(): MatchStatsComponent.Builder = Builder()
    }
}
