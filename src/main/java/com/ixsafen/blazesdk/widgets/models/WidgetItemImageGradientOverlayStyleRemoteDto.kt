package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep

import bo.c_2

import com.ixsafen.blazesdk.style.widgets.MelneNexItemImageGradientOverlayStyle

/**
 * All fields are nullable, so a missing key in the payload leaves its value null rather than
 * failing the parse.
 */
@Keep
internal data class WidgetItemImageGradientOverlayStyleRemoteDto(
    @c_2( "isVisible") var isVisible: Boolean?,
    @c_2( "startColor") var startColor: String?,
    @c_2( "endColor") var endColor: String?,
    @c_2( "position") var position: BlazeGradientPositionDto?,
) {
    @Keep
    internal enum class BlazeGradientPositionDto {
        /**
         * Constant names must stay as they are while the serialized names keep the capitalized
         * payload spelling.
         */
        @c_2("Top") TOP,
        @c_2("Center") CENTER,
        @c_2("Bottom") BOTTOM;
    }

    /**
     * The when is exhaustive with no else, so adding a position constant stops compilation until
     * it is mapped here.
     */
    internal fun BlazeGradientPositionDto.toBlazeGradientPosition(): MelneNexItemImageGradientOverlayStyle.BlazeGradientPosition {
        return when (this) {
            BlazeGradientPositionDto.TOP -> MelneNexItemImageGradientOverlayStyle.BlazeGradientPosition.TOP
            BlazeGradientPositionDto.CENTER -> MelneNexItemImageGradientOverlayStyle.BlazeGradientPosition.CENTER
            BlazeGradientPositionDto.BOTTOM -> MelneNexItemImageGradientOverlayStyle.BlazeGradientPosition.BOTTOM
        }
    }
}
