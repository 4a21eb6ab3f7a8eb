package com.ixsafen.blazesdk.ads.banners

import androidx.annotation.Keep

/**
 * Data class representing the request for a GAM banner ad.
 *
 * @property adUnitId The ad unit ID for the GAM banner ad.
 * @property adSize The size of the ad banner (e.g., Banner, LargeBanner, Custom).
 */
@Keep
data class BlazeGAMBannerAdsRequestData(
    val adUnitId: String,
    val adSize: AdSize,
) {
    @Keep
    sealed interface AdSize {

        /**
         * Common label for each size; Custom reports "Custom" for every width and height, so read
         * width and height from the Custom instance itself.
         */
        val name: String

        @Keep
        object Banner : AdSize {
            override val name: String = "Banner"
        }

        @Keep
        object LargeBanner : AdSize {
            override val name: String = "LargeBanner"
        }

        /**
         * Width and height are passed through as given, with no range check here.
         */
        @Keep
        data class Custom(val width: Int, val height: Int) : AdSize {
            override val name: String = "Custom"
        }
    }
}
