// Stand-in for the video-stories kit's answer to a link in a player's text (not in the tree): the
// constants app.linkaction.LinkActionHandleTypeMapping switches over, in its order.
package com.ixsafen.blazesdk.features.shared.models.ui_shared

enum class BlazeLinkActionHandleType {
    WEB,
    DEEPLINK,
    HANDLED,
    UNKNOWN;

    companion object {
        /** The type of that name (any case); null for none (app.mapper.CtaMapper reads it as UNKNOWN). */
        fun typeFromString(value: String?): BlazeLinkActionHandleType? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
