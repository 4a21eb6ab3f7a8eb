/*
 * Reports a tap on a vendor toggle to the fragment's UI event listener as a ConsentEvent carrying
 * the vendor id and the toggle's checked state as 1 or 0. The eventType given at construction
 * picks the consent toggle for 0 and vdLIToggle for any other value. A missing vendor id is sent
 * as an empty string.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.util.Log
import android.view.View

import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import com.lansano.otpublishers.headless.Internal.Log.OTLogger

class VendorToggleClickListener(
    private val fragment: VendorDetailsFragment,
    private val eventType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // 0 reads vdConsentToggle and builds event 15; any other value reads vdLIToggle and builds
        // event 16.
        when (eventType) {
            0 -> {
                val consentCallBackData = ConsentEvent(15, 0)
                consentCallBackData.vendorId = fragment.vendorId ?: ""
                consentCallBackData.status = if (fragment.vdConsentToggle.isChecked)
                    1 else 0
                // A null listener logs an error instead of receiving the event, and the tap is
                // otherwise dropped.
                fragment.eventListener?.onUiEvent(consentCallBackData)
                    ?: OTLogger.log(Log.ERROR, "OneTrust",
                        "Error on sending UI events, listener set was found to be null." +
                                "This could be because the activity has been recreated. \n" +
                                " Please set listener to get UI event callbacks.")
                // The same event object is sent a second time with type set to iab, so a listener
                // gets two callbacks per consent tap, and one that kept the first reference sees
                // its type change.
                consentCallBackData.type = "iab"
                fragment.eventListener?.onUiEvent(consentCallBackData)
                    ?: OTLogger.log(Log.ERROR, "OneTrust",
                        "Error on sending UI events, listener set was found to be null." +
                                "This could be because the activity has been recreated. \n" +
                                " Please set listener to get UI event callbacks.")
            }

            else -> {
                val consentCallBackData = ConsentEvent(16, 0)
                consentCallBackData.vendorId = fragment.vendorId ?: ""
                consentCallBackData.status = if (fragment.vdLIToggle.isChecked)
                    1 else 0
                fragment.eventListener?.onUiEvent(consentCallBackData)
                    ?: OTLogger.log(Log.ERROR, "OneTrust",
                        "Error on sending UI events, listener set was found to be null." +
                                "This could be because the activity has been recreated. \n" +
                                " Please set listener to get UI event callbacks.")
            }
        }
    }
}
