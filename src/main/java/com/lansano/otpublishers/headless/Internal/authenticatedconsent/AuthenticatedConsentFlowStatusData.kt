/*
 * An immutable record of an authenticated consent flow's status: four consent strings and a
 * timestamp, compared by value.
 */
package com.lansano.otpublishers.headless.Internal.authenticatedconsent

class AuthenticatedConsentFlowStatusData(
    val otConsentStr: String,
    val iabTcString: String,
    val gppString: String,
    val gacString: String,
    val timeStamp: Long
) {

    /**
     * Two instances are equal when all five fields match, even if they are separate objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthenticatedConsentFlowStatusData) return false

        return otConsentStr == other.otConsentStr &&
                iabTcString == other.iabTcString &&
                gppString == other.gppString &&
                gacString == other.gacString &&
                timeStamp == other.timeStamp
    }

    /**
     * Folds the five field hashes with the multiply-by-31 pattern, in the same field order as
     * equals, so equal instances get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = otConsentStr.hashCode()
        result = 31 * result + iabTcString.hashCode()
        result = 31 * result + gppString.hashCode()
        result = 31 * result + gacString.hashCode()
        result = 31 * result + timeStamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthenticatedConsentFlowStatusData(otConsentStr=$otConsentStr, iabTcString=$iabTcString, gppString=$gppString, gacString=$gacString, timeStamp=$timeStamp)"
    }
}
