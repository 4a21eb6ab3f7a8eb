package com.pl.rwc.predictor

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.predictor.stage.di.StageComponent
import dagger.Component

/** The predictor's component, kept by [PredictorActivity] for its screens. */
@Component(dependencies = [CoreComponent::class])
interface PredictorComponent {

    fun inject(activity: PredictorActivity)

    fun analyticsTracker(): AnalyticsTracker

    /** The stages' shared objects, the same for every stage of the activity. */
    fun stageComponent(): StageComponent

    @Component.Builder
    interface Builder {
        fun withCoreComponent(component: CoreComponent): Builder

        fun build(): PredictorComponent
    }
}
