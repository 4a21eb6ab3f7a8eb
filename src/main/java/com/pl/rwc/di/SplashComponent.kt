/*
 * Declares the splash injector: the builder binds the activity instance and takes the core
 * component, whose provision methods supply inject's values.
 */
package com.pl.rwc.di

import com.pl.rwc.SplashActivity
import com.pl.rwc.core.CoreComponent
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [CoreComponent::class])
interface SplashComponent {

    fun inject(activity: SplashActivity)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: SplashActivity): Builder

        fun appComponent(component: CoreComponent): Builder

        fun build(): SplashComponent
    }
}
