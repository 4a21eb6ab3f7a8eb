/*
 * Dagger component contract for the line-up screen: it depends on CoreComponent and injects
 * LineupFragment.
 */
package com.pl.rwc.garremex.lineup.di

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.garremex.lineup.LineupFragment
import com.pl.rwc.garremex.lineup.LineupView
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [CoreComponent::class])
interface LineupComponent {

    fun inject(fragment: LineupFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(component: CoreComponent): Builder

        // The view is bound as an instance, so LineupPresenter's LineupView parameter can be
        // supplied.
        @BindsInstance
        fun view(view: LineupView): Builder

        fun build(): LineupComponent
    }
}
