// Stand-in for the video-stories kit's answer to a link in a player's text (not in the tree): the
// constants app.linkaction.LinkActionHandleTypeMapping switches over, in its order.
package com.ixsafen.blazesdk.features.shared.models.ui_shared

enum class BlazeLinkActionHandleType {
    WEB,
    DEEPLINK,
    HANDLED,
    UNKNOWN;

    companion object
}
