// Stand-in for the video-stories kit's player types (not in the tree): the constants its callers
// name; parcelled by name, as the players' broadcasts carry it in their intents.
package com.ixsafen.blazesdk.delegates.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class BlazePlayerType : Parcelable {
    MOMENTS,
    STORIES,
    VIDEOS,
}
