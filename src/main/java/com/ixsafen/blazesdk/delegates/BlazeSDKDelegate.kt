package com.ixsafen.blazesdk.delegates

import androidx.annotation.Keep
import com.ixsafen.blazesdk.analytics.models.BlazeAnalyticsEvent
import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Interface for SDK delegates.
 *
 * This interface defines callbacks for SDK-wide analytics events and errors.
 */
@Keep
interface BlazeSDKDelegate {

    /**
     * Called when an analytics event is triggered.
     *
     * @param eventData The analytics event data.
     */
    fun onEventTriggered(eventData: BlazeAnalyticsEvent){
        // Default empty implementation
    }

    /**
     * Handles errors.
     *
     * This method is invoked when an error occurs.
     *
     * @param error The error result.
     */
    fun onErrorThrown(error: BlazeResult.Error){
        // Default empty implementation
    }
}
