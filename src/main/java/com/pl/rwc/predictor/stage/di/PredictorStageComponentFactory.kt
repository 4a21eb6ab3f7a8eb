/*
 * Implements PredictorStageComponent by hand. The builder needs the view and the
 * PredictorComponent. build() checks the view before the component and throws
 * IllegalStateException for the first one missing. inject gives the fragment a new
 * PredictorStagePresenter over the view and the repository from the component's stageComponent(),
 * so hosts built on one PredictorComponent read the same bracket and picks.
 */
package com.pl.rwc.predictor.stage.di

import com.pl.rwc.predictor.PredictorComponent
import com.pl.rwc.predictor.stage.PredictorHostFragment
import com.pl.rwc.predictor.stage.PredictorStagePresenter
import com.pl.rwc.predictor.stage.PredictorStageView

/** [PredictorStageComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class PredictorStageComponentFactory private constructor(
    private val view: PredictorStageView,
    private val predictorComponent: PredictorComponent,
) : PredictorStageComponent {

    override fun inject(fragment: PredictorHostFragment) {
        // The repository is fetched when inject runs, not when build runs.
        fragment.presenter = PredictorStagePresenter(view, predictorComponent.stageComponent().predictorRepository())
    }

    private class Builder : PredictorStageComponent.Builder {
        private var view: PredictorStageView? = null
        private var predictorComponent: PredictorComponent? = null

        override fun withView(view: PredictorStageView): PredictorStageComponent.Builder = apply { this.view = view }

        override fun withPredictorComponent(component: PredictorComponent): PredictorStageComponent.Builder =
            apply { predictorComponent = component }

        override fun build(): PredictorStageComponent {
            return PredictorStageComponentFactory(
                checkNotNull(view) { "PredictorStageView must be set" },
                checkNotNull(predictorComponent) { "PredictorComponent must be set" },
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder(): PredictorStageComponent.Builder = Builder()
    }
}
