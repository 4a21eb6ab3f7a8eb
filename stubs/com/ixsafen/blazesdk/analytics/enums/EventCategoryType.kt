// Stand-in for the video-stories kit's analytics event categories (not in the tree): the constants its callers name.
package com.ixsafen.blazesdk.analytics.enums

enum class EventCategoryType {
    AD,
    INTERACTION,
    MOMENT,
    STORY,
    VIDEO,
    WIDGET,
}
