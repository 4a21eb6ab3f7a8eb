/*
 * Builds the splash screen's injector by hand: the builder collects the activity and the core
 * component, build checks that both were given, and inject fills the activity's presenter,
 * navigator and tracker from them.
 */
package com.pl.rwc.di

import com.pl.rwc.SplashActivity
import com.pl.rwc.SplashPresenter
import com.pl.rwc.core.CoreComponent

/** [SplashComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerSplashComponent private constructor(
    private val activity: SplashActivity,
    private val coreComponent: CoreComponent,
) : SplashComponent {

    override fun inject(activity: SplashActivity) {
        // this.activity is the activity given to the builder, not the parameter; the presenter is
        // built around that one.
        activity.presenter = SplashPresenter(this.activity, coreComponent.onBoardingStore())
        activity.moduleNavigator = coreComponent.moduleNavigator()
        activity.tracker = coreComponent.analyticsTracker()
    }

    private class Builder : SplashComponent.Builder {
        private var activity: SplashActivity? = null
        private var coreComponent: CoreComponent? = null

        override fun activity(activity: SplashActivity): SplashComponent.Builder = apply { this.activity = activity }

        override fun appComponent(component: CoreComponent): SplashComponent.Builder = apply { coreComponent = component }

        /**
         * Either part left unset throws IllegalStateException here, at build time, not later at
         * inject.
         */
        override fun build(): SplashComponent = DaggerSplashComponent(
            checkNotNull(activity) { "SplashActivity must be set" },
            checkNotNull(coreComponent) { "CoreComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): SplashComponent.Builder = Builder()
    }
}
