// Stand-in for the video-stories kit's request for a custom native ad (not in the tree): the ad
// information of the item it is placed by, which the host's ad handler is asked to fill.
package com.ixsafen.blazesdk.ads.custom_native.models

import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel

data class BlazeAdRequestData(val adInfo: BlazeAdInfoModel?)
