/*
 * Declares the stage host's Dagger component on top of PredictorComponent, which injects
 * PredictorHostFragment; its builder binds the PredictorStageView as an instance and takes the
 * predictor component before build().
 */
package com.pl.rwc.predictor.stage.di

import com.pl.rwc.predictor.PredictorComponent
import com.pl.rwc.predictor.stage.PredictorHostFragment
import com.pl.rwc.predictor.stage.PredictorStageView
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [PredictorComponent::class])
interface PredictorStageComponent {

    fun inject(fragment: PredictorHostFragment)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun withView(view: PredictorStageView): Builder

        fun withPredictorComponent(component: PredictorComponent): Builder

        fun build(): PredictorStageComponent
    }
}
