// Stand-in for the video-stories kit's widget layout types reported to analytics (not in the tree): the constants its callers name,
// and the value that analytics reports for each.
package com.ixsafen.blazesdk.analytics.enums

enum class WidgetType(val value: String) {
    GRID("grid"),
    ROW("row"),
}
