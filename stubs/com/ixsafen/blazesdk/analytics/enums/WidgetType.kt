// Stand-in for the video-stories kit's widget layout types reported to analytics (not in the tree): the constants its callers name.
package com.ixsafen.blazesdk.analytics.enums

enum class WidgetType {
    GRID,
    ROW,
}
