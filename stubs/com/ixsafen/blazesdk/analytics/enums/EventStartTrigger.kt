// Stand-in for the video-stories kit's analytics start triggers (not in the tree): the constants its callers name.
package com.ixsafen.blazesdk.analytics.enums

enum class EventStartTrigger {
    WIDGET,
    WIDGET_AUTO_PLAY,
}
