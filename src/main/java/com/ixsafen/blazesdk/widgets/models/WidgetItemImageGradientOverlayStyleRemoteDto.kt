/*
 * Holds a remote gradient overlay setting for a widget item image (visibility, two color strings
 * and a position) and maps its position enum onto the style layer's own position type.
 */
package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep


import com.ixsafen.blazesdk.style.widgets.MelneNexItemImageGradientOverlayStyle
import com.google.gson.annotations.SerializedName

@Keep
internal data class WidgetItemImageGradientOverlayStyleRemoteDto(
    @SerializedName( "isVisible") var isVisible: Boolean?,
    @SerializedName( "startColor") var startColor: String?,
    @SerializedName( "endColor") var endColor: String?,
    @SerializedName( "position") var position: BlazeGradientPositionDto?,
) {
    @Keep
    internal enum class BlazeGradientPositionDto {
        /**
         * Each SerializedName is the capitalized spelling Gson matches in the JSON, so "Top"
         * parses to TOP.
         */
        @SerializedName("Top") TOP,
        @SerializedName("Center") CENTER,
        @SerializedName("Bottom") BOTTOM;
    }

    /**
     * This is a member extension, so it can be called only with this DTO in scope. The when has no
     * else branch, so adding a constant breaks compilation until it is mapped here.
     */
    internal fun BlazeGradientPositionDto.toBlazeGradientPosition(): MelneNexItemImageGradientOverlayStyle.BlazeGradientPosition {
        return when (this) {
            BlazeGradientPositionDto.TOP -> MelneNexItemImageGradientOverlayStyle.BlazeGradientPosition.TOP
            BlazeGradientPositionDto.CENTER -> MelneNexItemImageGradientOverlayStyle.BlazeGradientPosition.CENTER
            BlazeGradientPositionDto.BOTTOM -> MelneNexItemImageGradientOverlayStyle.BlazeGradientPosition.BOTTOM
        }
    }
}
