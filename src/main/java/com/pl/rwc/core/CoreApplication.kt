package com.pl.rwc.core

import android.app.Application
import android.content.Context

/**
 * The application of the View-based screens. Screens reach the app-wide [CoreComponent] through
 * [coreComponent]; an application that is no CoreApplication gets one component of its own.
 */
open class CoreApplication : Application() {

    open val coreComponent: CoreComponent by lazy { DaggerCoreComponent.builder().context(this).build() }

    companion object {
        private var fallbackContext: Context? = null
        private var fallbackComponent: CoreComponent? = null

        /** [coreComponent] under the name some screens call it by. */
        @JvmStatic
        fun globalComponent(context: Context): CoreComponent = coreComponent(context)

        @JvmStatic
        fun coreComponent(context: Context): CoreComponent {
            val app = context.applicationContext
            if (app is CoreApplication) return app.coreComponent
            synchronized(this) {
                val component = fallbackComponent
                if (component != null && fallbackContext === app) return component
                return DaggerCoreComponent.builder().context(app).build().also {
                    fallbackContext = app
                    fallbackComponent = it
                }
            }
        }
    }
}
