// Stand-in for the video kit's IMA ad request (see BlazeImaHandler): the ad tag, its provider and
// the extra parameters sent with it.
package com.ixsafen.blazesdk.ads.ima.models

data class BlazeIMAAdRequestData(
    val adTag: String,
    val adProvider: String?,
    val extraParams: Map<String, String>?,
)
