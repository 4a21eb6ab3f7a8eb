/*
 * Implements KnockoutComponent without code generation. Its Builder collects the screen's view,
 * the parent StageComponent and a Context, and it will not build until all three are set. inject
 * then fills the fragment's presenter, time formatter and tracker from them. Callers must go
 * through builder(), set all three, call build() and only then call inject.
 */
package com.pl.rwc.predictor.stage.knockout.di

import android.content.Context
import com.pl.rwc.predictor.stage.di.StageComponent
import com.pl.rwc.predictor.stage.knockout.KnockoutPresenter
import com.pl.rwc.predictor.stage.knockout.PlatformVideoPresenter
import com.pl.rwc.predictor.stage.knockout.PredictorKnockoutFragment

/** [KnockoutComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerKnockoutComponent private constructor(
    private val view: PlatformVideoPresenter,
    private val stageComponent: StageComponent,
    private val context: Context,
) : KnockoutComponent {

    override fun inject(fragment: PredictorKnockoutFragment) {
        // Each inject call makes a new KnockoutPresenter bound to the same view and to the parent
        // component's repository, so calling inject twice replaces the fragment's presenter.
        fragment.presenter = KnockoutPresenter(view, stageComponent.predictorRepository(), context)
        fragment.dateUtils = stageComponent.timeFormatter()
        fragment.tracker = stageComponent.analyticsTracker()
    }

    /**
     * The class is private, so the only way to get one is builder(). Each setter returns the same
     * Builder, so calls can be chained.
     */
    private class Builder : KnockoutComponent.Builder {
        private var view: PlatformVideoPresenter? = null
        private var stageComponent: StageComponent? = null
        private var context: Context? = null

        override fun fragment(view: PlatformVideoPresenter): KnockoutComponent.Builder = apply { this.view = view }

        override fun parentComponent(component: StageComponent): KnockoutComponent.Builder = apply { stageComponent = component }

        override fun context(context: Context): KnockoutComponent.Builder = apply { this.context = context }

        /**
         * Throws IllegalStateException naming the first dependency that is still unset, checked in
         * the order view, stage component, context.
         */
        override fun build(): KnockoutComponent = DaggerKnockoutComponent(
            checkNotNull(view) { "PlatformVideoPresenter must be set" },
            checkNotNull(stageComponent) { "StageComponent must be set" },
            checkNotNull(context) { "Context must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): KnockoutComponent.Builder = Builder()
    }
}
