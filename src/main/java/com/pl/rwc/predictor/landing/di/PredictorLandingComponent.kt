/*
 * Declares the landing screen's Dagger component on top of PredictorComponent, which injects
 * PredictorLandingFragment; its builder binds the view and a context as instances and takes the
 * predictor component as a dependency before build().
 */
package com.pl.rwc.predictor.landing.di

import android.content.Context
import com.pl.rwc.predictor.PredictorComponent
import com.pl.rwc.predictor.landing.PredictorLandingFragment
import com.pl.rwc.predictor.landing.PredictorLandingView
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [PredictorComponent::class])
interface PredictorLandingComponent {

    fun inject(fragment: PredictorLandingFragment)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun withView(view: PredictorLandingView): Builder

        fun withPredictorComponent(component: PredictorComponent): Builder

        @BindsInstance
        fun withContext(context: Context): Builder

        fun build(): PredictorLandingComponent
    }
}
