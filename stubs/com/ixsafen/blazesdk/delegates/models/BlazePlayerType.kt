// Stand-in for the video-stories kit's player types (not in the tree): the constants its callers name.
package com.ixsafen.blazesdk.delegates.models

enum class BlazePlayerType {
    MOMENTS,
    STORIES,
    VIDEOS,
}
