package com.pl.rwc.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule
import com.pl.rwc.core.navigator.ModuleNavigator
import com.pl.rwc.core.onboarding.OnBoardingStore
import com.pl.rwc.core.settings.UserSettings
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * [CoreComponent] in the form dagger-compiler generates (the build runs no annotation
 * processor): one instance of each singleton.
 */
class DaggerCoreComponent private constructor(private val context: Context) : CoreComponent {

    private val analyticsTracker by lazy { AnalyticsTracker() }
    private val moduleNavigator by lazy { ModuleNavigator<DynamicModule>() }
    private val onBoardingStore by lazy { OnBoardingStore(context) }
    private val userSettings by lazy { UserSettings(context) }
    private val rugbyApiService by lazy {
        Retrofit.Builder()
            .baseUrl(apiUrl() + "rugby/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(RugbyApiService::class.java)
    }

    override fun context(): Context = context

    override fun analyticsTracker(): AnalyticsTracker = analyticsTracker

    override fun moduleNavigator(): ModuleNavigator<DynamicModule> = moduleNavigator

    override fun onBoardingStore(): OnBoardingStore = onBoardingStore

    override fun userSettings(): UserSettings = userSettings

    override fun rugbyApiService(): RugbyApiService = rugbyApiService

    private class Builder : CoreComponent.Builder {
        private var context: Context? = null

        override fun context(context: Context): CoreComponent.Builder = apply { this.context = context }

        override fun build(): CoreComponent =
            DaggerCoreComponent(checkNotNull(context) { "Context must be set" })
    }

    companion object {
        /** The tournament's API: system property `rwc.api.url` (ending in a slash), else the public one. */
        private fun apiUrl(): String = System.getProperty("rwc.api.url") ?: "https://api.tournament.example/"

        @JvmStatic
        fun builder(): CoreComponent.Builder = Builder()
    }
}
