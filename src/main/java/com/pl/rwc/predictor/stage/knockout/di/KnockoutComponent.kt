/*
 * Dagger component for the knockout screen. It draws shared objects from StageComponent, and its
 * Builder takes the view and the Context as bound instances.
 */
package com.pl.rwc.predictor.stage.knockout.di

import android.content.Context
import com.pl.rwc.predictor.stage.di.StageComponent
import com.pl.rwc.predictor.stage.knockout.PlatformVideoPresenter
import com.pl.rwc.predictor.stage.knockout.PredictorKnockoutFragment
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [StageComponent::class])
interface KnockoutComponent {

    fun inject(fragment: PredictorKnockoutFragment)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun fragment(view: PlatformVideoPresenter): Builder

        // Has no @BindsInstance because StageComponent is a component dependency, and the builder
        // must be given it directly.
        fun parentComponent(component: StageComponent): Builder

        @BindsInstance
        fun context(context: Context): Builder

        fun build(): KnockoutComponent
    }
}
