// Stand-in for the video-stories kit's Google banner ads hand-off (not in the tree): the host app
// sets one on BlazeSDK to build a story page's banner view; ads are not rebuilt here, and with
// none set no banner shows.
package com.ixsafen.blazesdk.ads.banner

import android.content.Context
import android.view.View
import com.ixsafen.blazesdk.ads.models.ui.BlazeBannerAdInfo

interface BlazeGoogleBannerAdHandler {
    fun createAndLoadAdBannerView(context: Context, request: BlazeBannerAdInfo, onAdFailed: () -> Unit): View?
}
