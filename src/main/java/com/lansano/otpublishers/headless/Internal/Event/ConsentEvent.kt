package com.lansano.otpublishers.headless.Internal.Event

import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

/**
 * One UI event of the consent screens, handed to the host's [UiEventListener]. [eventType] says what
 * happened (2 banner closed, 3/4 banner allow/reject all, 5 consent UI shown for a [reason],
 * 6 preference centre closed, 7 purpose consent changed, 11 legitimate interest changed, 12 vendor
 * list shown, 15/16 vendor consent/legitimate interest changed, 17 UI dismissed ...); the screen
 * that sends it fills in the fields its event names. [source] is 0 for every event of the screens.
 */
class ConsentEvent(val eventType: Int, val source: Int) {
    var groupId: String? = null
    var purpose: String? = null
    var vendorId: String? = null
    /** 1 on, 0 off, -1 not set. */
    var status: Int = -1
    var consentStatus: Int = -1
    /** The vendor list's kind ("iab"), where one is named. */
    var type: String? = null
    var jsonObject: String? = null
    var closeLabel: String? = null
    var reason: OTUIDisplayReason? = null
}
