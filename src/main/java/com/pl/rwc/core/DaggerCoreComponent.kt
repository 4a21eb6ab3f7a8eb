package com.pl.rwc.core

import android.content.Context
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule
import com.pl.rwc.core.navigator.ModuleNavigator
import com.pl.rwc.core.onboarding.OnBoardingStore
import com.pl.rwc.core.settings.UserSettings

/**
 * [CoreComponent] in the form dagger-compiler generates (the build runs no annotation
 * processor): one instance of each singleton.
 */
class DaggerCoreComponent private constructor(private val context: Context) : CoreComponent {

    private val analyticsTracker by lazy { AnalyticsTracker() }
    private val moduleNavigator by lazy { ModuleNavigator<DynamicModule>() }
    private val onBoardingStore by lazy { OnBoardingStore(context) }
    private val userSettings by lazy { UserSettings(context) }

    override fun context(): Context = context

    override fun analyticsTracker(): AnalyticsTracker = analyticsTracker

    override fun moduleNavigator(): ModuleNavigator<DynamicModule> = moduleNavigator

    override fun onBoardingStore(): OnBoardingStore = onBoardingStore

    override fun userSettings(): UserSettings = userSettings

    private class Builder : CoreComponent.Builder {
        private var context: Context? = null

        override fun context(context: Context): CoreComponent.Builder = apply { this.context = context }

        override fun build(): CoreComponent =
            DaggerCoreComponent(checkNotNull(context) { "Context must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): CoreComponent.Builder = Builder()
    }
}
