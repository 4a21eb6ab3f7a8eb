/*
 * Implements PredictorLandingComponent by hand. builder() collects a view, a PredictorComponent
 * and a context. build() checks all three in the order context, view, component, and throws
 * IllegalStateException naming the first one missing. The context is only checked and is not kept.
 * inject hands the fragment a presenter over the stored view and the predictor component's
 * analytics tracker.
 */
package com.pl.rwc.predictor.landing.di

import android.content.Context
import com.pl.rwc.predictor.PredictorComponent
import com.pl.rwc.predictor.landing.PredictorLandingFragment
import com.pl.rwc.predictor.landing.PredictorLandingPresenter
import com.pl.rwc.predictor.landing.PredictorLandingView

/** [PredictorLandingComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class PredictorLandingComponentFactory private constructor(
    private val view: PredictorLandingView,
    private val predictorComponent: PredictorComponent,
) : PredictorLandingComponent {

    override fun inject(fragment: PredictorLandingFragment) {
        // Each inject call creates a new presenter, so two injected fragments never share one.
        fragment.presenter = PredictorLandingPresenter(view)
        fragment.tracker = predictorComponent.analyticsTracker()
    }

    private class Builder : PredictorLandingComponent.Builder {
        private var view: PredictorLandingView? = null
        private var predictorComponent: PredictorComponent? = null
        private var context: Context? = null

        override fun withView(view: PredictorLandingView): PredictorLandingComponent.Builder = apply { this.view = view }

        override fun withPredictorComponent(component: PredictorComponent): PredictorLandingComponent.Builder =
            apply { predictorComponent = component }

        override fun withContext(context: Context): PredictorLandingComponent.Builder = apply { this.context = context }

        override fun build(): PredictorLandingComponent {
            // Without this check, build would succeed with no context, since the context is never
            // passed on.
            checkNotNull(context) { "Context must be set" }
            return PredictorLandingComponentFactory(
                checkNotNull(view) { "PredictorLandingView must be set" },
                checkNotNull(predictorComponent) { "PredictorComponent must be set" },
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder(): PredictorLandingComponent.Builder = Builder()
    }
}
