package com.pl.rwc.barfinder.di

import com.pl.rwc.barfinder.BarFinderActivity
import com.pl.rwc.core.CoreComponent
import dagger.BindsInstance
import dagger.Component

/** The bar finder's component: its activity and, through the activity, its screens. */
@Component(dependencies = [CoreComponent::class])
interface BarFinderComponent {

    fun inject(activity: BarFinderActivity)

    @Component.Builder
    interface Builder {
        fun dependencies(component: CoreComponent): Builder

        @BindsInstance
        fun activity(activity: BarFinderActivity): Builder

        fun build(): BarFinderComponent
    }
}
