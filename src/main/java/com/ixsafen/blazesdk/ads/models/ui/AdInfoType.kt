package com.ixsafen.blazesdk.ads.models.ui

/**
 * How an item's ads are served: IMA ads play over existing pages, custom native ads are inserted
 * among them as pages of their own.
 */
enum class AdInfoType {
    IMA,
    CustomNative,
}
