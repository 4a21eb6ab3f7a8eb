package com.lansano.otpublishers.headless.Public.Response

/** The outcome of a request of the kit: its type ("OT_SUCCESS"/"OT_ERROR"), code and message. */
class OTResponse(val responseType: String, val responseCode: Int, val responseMessage: String) {
    override fun toString(): String =
        "OTResponse{responseType='$responseType', responseCode=$responseCode, responseMessage='$responseMessage'}"
}
