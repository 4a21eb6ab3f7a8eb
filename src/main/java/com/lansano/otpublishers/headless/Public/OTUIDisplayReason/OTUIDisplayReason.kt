package com.lansano.otpublishers.headless.Public.OTUIDisplayReason

/** Why a consent screen was shown: a code and its message (210: no connection to submit the choice). */
class OTUIDisplayReason(val responseCode: Int, val responseMessage: String) {
    companion object {
        @JvmStatic
        fun getResponseMessage(code: Int): String = when (code) {
            210 -> "No network connection: the consent could not be submitted, the preference centre is shown"
            else -> "Consent UI shown (reason $code)"
        }
    }
}
