package com.ixsafen.blazesdk.ads.banners

import android.content.Context
import android.view.View

import androidx.annotation.Keep

/**
 * A handler interface for creating GAM banner ads.
 */
@Keep
interface BlazeGAMBannerAdsHandler {
    /**
     * Creates and loads an ad banner view based on the provided request data.
     *
     * @param context The [Context] used to create the ad view.
     * @param adRequestData The data required to request the ad, including the ad unit ID and size.
     * @param onAnalyticEvent A callback function that handles various events triggered during the ad lifecycle,
     * such as ad loading, ad click, and ad impression events.
     */
    fun createAndLoadAdBannerView(
        context: Context,
        adRequestData: BlazeGAMBannerAdsRequestData,
        onAnalyticEvent: ((BlazeGAMBannerHandlerEventType) -> Unit),
    ): View
}
