/*
 * Declares the Dagger component whose provision methods hand screens the app-wide singletons;
 * DaggerCoreComponent implements it, and CoreApplication builds one per application context.
 */
package com.pl.rwc.core

import android.content.Context
import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.data.api.ComplimentaryApiService
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule
import com.pl.rwc.core.navigator.ModuleNavigator
import com.pl.rwc.core.onboarding.OnBoardingStore
import com.pl.rwc.core.settings.UserSettings
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/** The app-wide objects that the screens' components depend on. */
@Singleton
@Component
interface CoreComponent {

    /**
     * The context bound through the Builder: the application itself, or the application context of
     * a host that is no CoreApplication.
     */
    fun context(): Context

    fun analyticsTracker(): AnalyticsTracker

    fun moduleNavigator(): ModuleNavigator<DynamicModule>

    fun onBoardingStore(): OnBoardingStore

    fun userSettings(): UserSettings

    fun rugbyApiService(): RugbyApiService

    fun contentApiService(): ContentApiService

    fun complimentaryApiService(): ComplimentaryApiService

    /**
     * A context must be bound before build(); DaggerCoreComponent's builder throws an
     * IllegalStateException otherwise.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        fun build(): CoreComponent
    }
}
