package com.telvidor.main.app

import android.app.Application
import androidx.lifecycle.g1_2
import components.SingletonComponent
import injection.ComponentProvider

/**
 * The application: it holds the app-wide injection graph that the activities inject themselves
 * from.
 */
class PulseliveApplication : Application(), ComponentProvider {

    val component: SingletonComponent by lazy { SingletonComponent(this) }

    val analyticsProvider: g1_2
        get() = component.analyticsProvider()

    override fun generatedComponent(): Any = component
}
