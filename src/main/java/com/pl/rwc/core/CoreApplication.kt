package com.pl.rwc.core

import android.app.Application
import android.content.Context
import com.pl.library.sso.core.di.CoreProvider
import com.pl.library.sso.domain.entities.SsoConfig
import com.telvidor.main.R

/**
 * The application of the View-based screens. Screens reach the app-wide [CoreComponent] through
 * [coreComponent]; an application that is no CoreApplication gets one component of its own.
 * Either way the sign-in library is set up before any screen can start it.
 */
open class CoreApplication : Application() {

    open val coreComponent: CoreComponent by lazy { DaggerCoreComponent.builder().context(this).build() }

    override fun onCreate() {
        super.onCreate()
        initialiseSso(this)
    }

    companion object {
        private var fallbackContext: Context? = null
        private var fallbackComponent: CoreComponent? = null

        /** [coreComponent] under the name some screens call it by. */
        @JvmStatic
        fun globalComponent(context: Context): CoreComponent = coreComponent(context)

        /** [coreComponent] under the name the bar finder calls it by. */
        @JvmStatic
        fun component(context: Context): CoreComponent = coreComponent(context)

        /** [coreComponent] under the name the Rwc23 screens call it by. */
        @JvmStatic
        fun from(context: Context): CoreComponent = coreComponent(context)

        /** [coreComponent] as `CoreApplication[context]`. */
        operator fun get(context: Context): CoreComponent = coreComponent(context)

        /** [coreComponent] under the names the video deep link and the Rwc23 match centre call it by. */
        @JvmStatic
        fun resolveAppComponent(context: Context): CoreComponent = coreComponent(context)

        @JvmStatic
        fun coreComponent(context: Context): CoreComponent {
            val app = context.applicationContext
            if (app is CoreApplication) return app.coreComponent
            synchronized(this) {
                val component = fallbackComponent
                if (component != null && fallbackContext === app) return component
                initialiseSso(app)
                return DaggerCoreComponent.builder().context(app).build().also {
                    fallbackContext = app
                    fallbackComponent = it
                }
            }
        }

        /**
         * Hands the sign-in library (com.pl.library.sso) its configuration: the app's resources,
         * and the sign-in server of the system property `rwc.sso.url` where one is set.
         */
        @JvmStatic
        fun initialiseSso(context: Context) {
            CoreProvider.initialise(
                context,
                SsoConfig(
                    authServerURL = System.getProperty("rwc.sso.url") ?: context.getString(R.string.sso_auth_server_url),
                    clientId = context.getString(R.string.sso_client_id),
                    realm = context.getString(R.string.sso_realm),
                    redirectUri = context.getString(R.string.sso_redirect_uri),
                )
            )
        }
    }
}
