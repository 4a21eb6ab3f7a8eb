package com.lansano.otpublishers.headless.UI.TVUI.adapter

import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvConsentFragment

/**
 * Run off the main thread when a TV consent button closes the UI: saves the choice under the
 * button's [label] (the interaction type, e.g. "Banner - Allow All") and then hands event
 * [eventType] to the host's listener.
 */
class ConsentEventRunnable(
    private val fragment: TvConsentFragment,
    private val label: String?,
    private val eventType: Int,
    private val kind: Int
) : Runnable {
    override fun run() {
        fragment.sdk?.saveConsent(label)
        fragment.eventTracker?.dispatchEvent(ConsentEvent(eventType, 0), fragment.eventListener)
    }
}
