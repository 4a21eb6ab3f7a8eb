package com.pl.rwc.predictor

import com.pl.rwc.core.CoreComponent
import dagger.Component

/** The predictor's component, kept by [PredictorActivity] for its screens. */
@Component(dependencies = [CoreComponent::class])
interface PredictorComponent {

    fun inject(activity: PredictorActivity)

    @Component.Builder
    interface Builder {
        fun withCoreComponent(component: CoreComponent): Builder

        fun build(): PredictorComponent
    }
}
