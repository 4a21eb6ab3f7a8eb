/*
 * Listens for a broadcast and, each time one arrives, reads a consent status from the headless
 * consent SDK cast from the application's analytics provider, then switches analytics collection
 * on or off to match.
 */
package app.di

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.telvidor.main.app.PulseliveApplication

internal class ConsentStatusReceiver(
    private val application: PulseliveApplication,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        with(application.analyticsProvider) {
            val oTPublishersHeadlessSDK = e as OTPublishersHeadlessSDK
            // Any status above zero enables collection; zero or a negative status turns it off.
            if (
                oTPublishersHeadlessSDK.getConsentStatusForSDKId("") > 0
                || oTPublishersHeadlessSDK.getConsentStatusForSDKId("") > 0
            ) {
                setCollectionEnabled(true)
            } else {
                setCollectionEnabled(false)
            }
        }
    }
}
