// Stand-in for the video-stories kit's order types of an ids data source (not in the tree); the
// constants are those enummapping.OrderTypeMapping switches over.
package com.ixsafen.blazesdk.widgets.models

internal enum class OrderTypeRemoteDto {
    MANUAL,
    RECENTLY_UPDATED_FIRST,
    RECENTLY_UPDATED_LAST,
    A_TO_Z,
    Z_TO_A,
    RECENTLY_CREATED_FIRST,
    RECENTLY_CREATED_LAST,
    RANDOM,
}
