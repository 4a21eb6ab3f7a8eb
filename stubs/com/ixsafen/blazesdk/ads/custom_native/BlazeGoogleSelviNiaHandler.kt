// Stand-in for the video-stories kit's handler of Google custom native ads (not in the tree): the
// host app hands one to BlazeSDK; the kit asks it for the ad of a request and tells it of each ad
// event it tracks.
package com.ixsafen.blazesdk.ads.custom_native

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel

interface BlazeGoogleSelviNiaHandler {
    enum class EventType {
        OPENED_AD,
        AD_PAGE_START,
        AD_PAGE_FIRST_QUARTER,
        AD_PAGE_THIRD,
        AD_PAGE_MID,
        AD_PAGE_COMPLETE,
        PAUSED_AD_PAGE,
        RESUMED_AD_PAGE,
        CTA_CLICKED,
    }

    suspend fun provideAd(data: BlazeAdRequestData): BlazeGoogleCustomNativeAdModel?

    fun onAdEvent(eventType: EventType, adModel: BlazeGoogleCustomNativeAdModel)
}
