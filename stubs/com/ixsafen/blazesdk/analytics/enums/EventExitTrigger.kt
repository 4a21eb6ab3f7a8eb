// Stand-in for the video-stories kit's analytics exit triggers (not in the tree): the constants its callers name.
package com.ixsafen.blazesdk.analytics.enums

enum class EventExitTrigger {
    APP_CLOSE,
    ASSETS_EXPIRY,
    BACK_BUTTON,
    CLOSE_BUTTON,
    SKIP,
    SKIP_NEXT,
    SKIP_PREVIOUS,
    STORIES_COMPLETED,
    SWIPE,
    SWIPE_DOWN,
    VIDEO_END,
}
