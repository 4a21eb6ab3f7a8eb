package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideCTAStyle
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable

import firsttimeslide.IPlayerFirstTimeSlide

/**
 * Style data class for the first slide in the Blaze Moments Player.
 *
 * This data class contains information about the style of the first slide in the Blaze Moments Player.
 * It includes the visibility of the slide, CTA button style, background color, title style, subtitle style,
 * and instructions style.
 *
 * @property show Whether to show the first slide or not.
 * @property cta The style of the Call To Action (CTA) button for the first slide.
 * @property backgroundColorResId The background color resource ID for the first slide.
 * @property mainTitle The style of the main title text for the first slide.
 * @property subtitle The style of the subtitle text for the first slide.
 * @property instructions The style of the instructions for the first slide.
 */
@Keep
data class BlazeMomentsPlayerFirstTimeSlideStyle(
    var show: Boolean,
    override var cta: BlazeFirstTimeSlideCTAStyle,
    override var backgroundColorResId: Int,
    override var mainTitle: BlazeFirstTimeSlideTextStyle,
    override var subtitle: BlazeFirstTimeSlideTextStyle,
    override var instructions: BlazeMomentsPlayerFirstTimeSlideInstructionsStyle,
) : BlazeParcelable, IPlayerFirstTimeSlide {
    /**
     * Field order must match writeToParcel: show flag, cta, background colour, main title,
     * subtitle, instructions. Instructions come last, so their variable-length customs list cannot
     * shift the fields before it.
     */
    private constructor(parcel: Parcel) : this(
        show = parcel.readInt() != 0,
        cta = BlazeFirstTimeSlideCTAStyle.CREATOR.createFromParcel(parcel),
        backgroundColorResId = parcel.readInt(),
        mainTitle = BlazeFirstTimeSlideTextStyle.CREATOR.createFromParcel(parcel),
        subtitle = BlazeFirstTimeSlideTextStyle.CREATOR.createFromParcel(parcel),
        instructions = BlazeMomentsPlayerFirstTimeSlideInstructionsStyle.CREATOR.createFromParcel(parcel),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (show) 1 else 0)
        cta.writeToParcel(dest, flags)
        dest.writeInt(backgroundColorResId)
        mainTitle.writeToParcel(dest, flags)
        subtitle.writeToParcel(dest, flags)
        // Delegates to the instructions style, which writes its four fixed styles followed by a
        // counted list of custom styles.
        instructions.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<BlazeMomentsPlayerFirstTimeSlideStyle> {
        override fun createFromParcel(parcel: Parcel): BlazeMomentsPlayerFirstTimeSlideStyle {
            return BlazeMomentsPlayerFirstTimeSlideStyle(parcel)
        }

        override fun newArray(size: Int): Array<BlazeMomentsPlayerFirstTimeSlideStyle?> {
            return arrayOfNulls(size)
        }
    }
}
