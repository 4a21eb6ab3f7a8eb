package com.lansano.otpublishers.headless.cmp.api

import androidx.lifecycle.Observer
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import request.ConsentRequest

/**
 * Hands the result of one [ConsentRequest] on, once: an [OTCallback] is told success or failure
 * (code [requestCode]); a screen's refresh action (a function) runs either way, so that the screen
 * shows the data it has.
 */
class ConsentObserver(
    private val request: ConsentRequest,
    private val requestCode: Int,
    sdk: OTPublishersHeadlessSDK?,
    private val listener: Any?,
    mode: Int
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        request.result.removeObserver(this)
        when (listener) {
            is OTCallback -> if (value) {
                listener.onSuccess(OTResponse("OT_SUCCESS", requestCode, "Consent data stored"))
            } else {
                listener.onFailure(OTResponse("OT_ERROR", requestCode, "Consent data not fetched"))
            }
            is Function0<*> -> listener.invoke()
        }
    }
}
