/*
 * Implements ArchiveComponent by hand. The private Builder collects a CoreComponent and the
 * activity, build() checks that both were set, and the component then forwards its two provision
 * methods to the core component. inject() gives the activity a fragment injector that routes the
 * two match stats fragments to a match stats component and leaves any other fragment alone.
 */
package com.pl.rwc.archive

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.matchstats.MatchStatsLandingFragment
import com.pl.rwc.matchstats.di.DaggerMatchStatsComponent
import com.pl.rwc.matchstats.topplayersinmatch.TopPlayerStatsInMatchFragment
import dagger.android.AndroidInjector

/** [ArchiveComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerArchiveComponent private constructor(
    private val coreComponent: CoreComponent,
    private val activity: ArchiveActivity,
) : ArchiveComponent {

    // The activity has no injected fields of its own; the match stats screens it hosts are injected
    // as they attach.
    override fun inject(activity: ArchiveActivity) {
        // lazy builds the match stats component only when the first fragment is injected, and the
        // closure keeps it, so later fragments of this activity share it.
        val matchStats by lazy { DaggerMatchStatsComponent.builder().appComponent(coreComponent).build() }
        activity.fragmentInjector = AndroidInjector { fragment ->
            when (fragment) {
                is MatchStatsLandingFragment -> matchStats.inject(fragment)
                is TopPlayerStatsInMatchFragment -> matchStats.inject(fragment)
            }
        }
    }

    override fun analyticsTracker() = coreComponent.analyticsTracker()

    override fun complimentaryApiService() = coreComponent.complimentaryApiService()

    private class Builder : ArchiveComponent.Builder {
        private var coreComponent: CoreComponent? = null
        private var activity: ArchiveActivity? = null

        override fun appComponent(component: CoreComponent): ArchiveComponent.Builder = apply { coreComponent = component }

        override fun activity(activity: ArchiveActivity): ArchiveComponent.Builder = apply { this.activity = activity }

        // checkNotNull throws IllegalStateException with its message if appComponent() or
        // activity() was skipped.
        override fun build(): ArchiveComponent = DaggerArchiveComponent(
            checkNotNull(coreComponent) { "CoreComponent must be set" },
            checkNotNull(activity) { "ArchiveActivity must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): ArchiveComponent.Builder = Builder()
    }
}
