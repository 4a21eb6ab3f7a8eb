package com.pl.rwc.greatestxv

import com.pl.rwc.core.CoreComponent
import dagger.Component

/** The Greatest XV flow's component, kept by [GreatestXVActivity] for its fragments. */
@Component(dependencies = [CoreComponent::class])
interface GreatestXVComponent {

    fun inject(activity: GreatestXVActivity)

    @Component.Builder
    interface Builder {
        fun coreComponent(component: CoreComponent): Builder

        fun build(): GreatestXVComponent
    }
}
