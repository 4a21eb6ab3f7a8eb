/*
 * Keeps the SDK's vendor consent and legitimate interest in step with the TV consent checkboxes.
 * Every check change writes the new value to the SDK. A ConsentEvent goes to uiEventListener only
 * while the fragment's matching flag is set, and TvConsentAccessibilityDelegate sets that flag
 * before toggling. This listener never clears the flags. A missing listener is logged rather than
 * thrown.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.widget.CompoundButton
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import com.lansano.otpublishers.headless.Internal.Log.OTLogger

// caseId 0 handles the consent toggle, any other value the legitimate interest toggle.
class VendorConsentCheckListener(
    val fragment: TvVendorConsentFragment,
    val caseId: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton?, checked: Boolean) {
        when (caseId) {
            0 -> {
                // Trimming removes spaces and control characters at each end, so " 42\n" becomes
                // "42". A null vendorObject gives null, and a missing "id" key gives an empty
                // string.
                val vendorId = fragment.vendorObject?.optString("id")?.trim { it <= ' ' }
                // A null or empty id skips both the SDK update and the event.
                if (!vendorId.isNullOrEmpty()) {
                    fragment.sdk?.updateVendorConsent(vendorId, checked)
                    if (fragment.consentEventEnabled) {
                        val consentEvent = ConsentEvent(15, 0).apply {
                            this.vendorId = vendorId
                            // consentStatus is 1 when the box is checked and 0 when it is cleared.
                            this.consentStatus = if (checked) 1 else 0
                        }
                        val listener = fragment.uiEventListener
                        // With no listener set, the change is still stored in the SDK, only the UI
                        // event is lost.
                        if (listener != null) {
                            listener.onUiEvent(consentEvent)
                        } else {
                            OTLogger.c(
                                6,
                                "OneTrust",
                                "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                            )
                        }
                    }
                }
            }

            else -> {
                val vendorId = fragment.vendorObject?.optString("id")?.trim { it <= ' ' }
                // This branch skips only a null id, so an empty trimmed id still reaches
                // updateVendorLegitInterest.
                if (vendorId != null) {
                    fragment.sdk?.updateVendorLegitInterest(vendorId, checked)
                    // The flow matches the consent branch, but it reads legIntEventEnabled and
                    // builds its event with 16 instead of 15.
                    if (fragment.legIntEventEnabled) {
                        val consentEvent = ConsentEvent(16, 0).apply {
                            this.vendorId = vendorId
                            this.consentStatus = if (checked) 1 else 0
                        }
                        val listener = fragment.uiEventListener
                        if (listener != null) {
                            listener.onUiEvent(consentEvent)
                        } else {
                            OTLogger.c(
                                6,
                                "OneTrust",
                                "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                            )
                        }
                    }
                }
            }
        }
    }
}
