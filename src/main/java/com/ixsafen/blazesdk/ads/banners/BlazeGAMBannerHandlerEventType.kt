package com.ixsafen.blazesdk.ads.banners

import androidx.annotation.Keep

import com.ixsafen.blazesdk.analytics.enums.EventActionName

/**
 * Enum defining the types of events that can occur during the GAM banner ad lifecycle.
 */
@Keep
enum class BlazeGAMBannerHandlerEventType {
    AD_LOADED,
    AD_CLICKED,
    AD_IMPRESSION,
    AD_REQUESTED;

    /**
     * Every event maps to exactly one analytics action name, and AD_IMPRESSION is reported as a
     * view.
     */
    fun toAnalyticEventActionName(): EventActionName {
        return when (this) {
            AD_LOADED -> EventActionName.BANNER_AD_LOAD
            AD_CLICKED -> EventActionName.BANNER_AD_CLICK
            AD_IMPRESSION -> EventActionName.BANNER_AD_VIEW
            // The when has no else, so adding an enum constant will not compile until it is mapped
            // here.
            AD_REQUESTED -> EventActionName.BANNER_AD_REQUESTED
        }
    }
}
