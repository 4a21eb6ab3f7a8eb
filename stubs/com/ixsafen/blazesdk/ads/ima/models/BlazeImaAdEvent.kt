// Stand-in for the video-stories kit's IMA ad event (not in the tree): what the host's IMA handler
// reports, its type and, where the event concerns one ad, that ad's information.
package com.ixsafen.blazesdk.ads.ima.models

import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType

data class BlazeImaAdEvent(
    val type: BlazeIMAHandlerEventType,
    val adInfo: AdInfo? = null,
) {
    data class AdInfo(
        val adId: String?,
        val adTitle: String?,
        val adDescription: String?,
        val adSystem: String?,
        val adDuration: Double?,
        val isSkippable: Boolean?,
        val skipTimeOffset: Double?,
        val advertiserName: String?,
    )
}
