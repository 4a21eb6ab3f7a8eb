package com.lansano.otpublishers.headless.Public

import com.lansano.otpublishers.headless.Public.Response.OTResponse

/** Told the outcome of a request of the kit, such as a fetch of the consent data. */
interface OTCallback {
    fun onSuccess(otSuccessResponse: OTResponse)

    fun onFailure(response: OTResponse)
}
