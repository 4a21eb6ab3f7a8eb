/*
 * Declares the Dagger component for the match stats screens; it depends on the core component and
 * injects its two fragments.
 */
package com.pl.rwc.matchstats.di

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.matchstats.MatchStatsLandingFragment
import com.pl.rwc.matchstats.topplayersinmatch.TopPlayerStatsInMatchFragment
import dagger.Component

/** The match stats screens' component: each fragment is its presenter's view. */
@Component(dependencies = [CoreComponent::class])
interface MatchStatsComponent {

    fun inject(fragment: MatchStatsLandingFragment)

    fun inject(fragment: TopPlayerStatsInMatchFragment)

    /**
     * appComponent must be called before build to supply the CoreComponent dependency.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(component: CoreComponent): Builder

        fun build(): MatchStatsComponent
    }
}
