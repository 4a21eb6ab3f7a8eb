// Stand-in for the video-stories kit's remote border style of one read/live state of a widget
// item's image (not in the tree): the fields app.util5.WidgetStyleMapper reads, each absent
// when the payload omits it.
package com.ixsafen.blazesdk.widgets.models

import com.google.gson.annotations.SerializedName

data class WidgetItemImageContainerBorderStateStyleRemoteDto(
    @SerializedName("isVisible") var isVisible: Boolean?,
    @SerializedName("color") var color: String?,
    @SerializedName("insets") var insets: Int?,
    @SerializedName("width") var width: Int?,
)
