package com.pl.rwc.predictor

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.core.analytics.AnalyticsTracker
import dagger.Component

/** The predictor's component, kept by [PredictorActivity] for its screens. */
@Component(dependencies = [CoreComponent::class])
interface PredictorComponent {

    fun inject(activity: PredictorActivity)

    fun analyticsTracker(): AnalyticsTracker

    @Component.Builder
    interface Builder {
        fun withCoreComponent(component: CoreComponent): Builder

        fun build(): PredictorComponent
    }
}
