/*
 * Implements PredictorComponent by hand over a CoreComponent. builder() returns a Builder, and
 * build() throws IllegalStateException unless withCoreComponent was called first. inject and
 * analyticsTracker fetch the tracker from the core component on every call. The StageComponent is
 * built on first request and then returned unchanged, so every caller shares one
 * PredictorRepository and the picks it holds.
 */
package com.pl.rwc.predictor

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.core.util.TimeFormatter
import com.pl.rwc.predictor.domain.PredictionsStore
import com.pl.rwc.predictor.domain.PredictorRepository
import com.pl.rwc.predictor.stage.di.StageComponent

/** [PredictorComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class PredictorComponentBuilder private constructor(
    private val coreComponent: CoreComponent,
) : PredictorComponent {

    override fun inject(activity: PredictorActivity) {
        activity.tracker = coreComponent.analyticsTracker()
    }

    override fun analyticsTracker() = coreComponent.analyticsTracker()

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still produce a single
     * repository.
     */
    private val stageComponent: StageComponent by lazy {
        val repository = PredictorRepository(
            coreComponent.context(),
            coreComponent.rugbyApiService(),
            PredictionsStore(coreComponent.context()),
        )
        object : StageComponent {
            override fun predictorRepository() = repository

            // A new TimeFormatter is created on each call, unlike the repository.
            override fun timeFormatter() = TimeFormatter()

            override fun analyticsTracker() = coreComponent.analyticsTracker()
        }
    }

    override fun stageComponent(): StageComponent = stageComponent

    private class Builder : PredictorComponent.Builder {
        private var coreComponent: CoreComponent? = null

        override fun withCoreComponent(component: CoreComponent): PredictorComponent.Builder = apply { coreComponent = component }

        override fun build(): PredictorComponent =
            PredictorComponentBuilder(checkNotNull(coreComponent) { "CoreComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): PredictorComponent.Builder = Builder()
    }
}
