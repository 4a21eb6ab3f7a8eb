package com.telvidor.main.app

import android.app.Application
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.AnalyticsTrackers
import app.di.ConsentStatusReceiver
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import components.SingletonComponent
import injection.ComponentProvider

/**
 * The application: it holds the app-wide injection graph that the activities inject themselves
 * from, and the receiver that switches analytics when the consent choice is saved.
 */
class PulseliveApplication : Application(), ComponentProvider {

    val component: SingletonComponent by lazy { SingletonComponent(this) }

    val analyticsProvider: AnalyticsTrackers
        get() = component.analyticsProvider()

    override fun onCreate() {
        super.onCreate()
        appcontext.AppContextHolder.context = this
        com.ixsafen.blazesdk.shared.BlazeSDK.init(this)
        ContextCompat.registerReceiver(
            this, ConsentStatusReceiver(this), IntentFilter(OTPublishersHeadlessSDK.CONSENT_UPDATED),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    override fun generatedComponent(): Any = component
}
