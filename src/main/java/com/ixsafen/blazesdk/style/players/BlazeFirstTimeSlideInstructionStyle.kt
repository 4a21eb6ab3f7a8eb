/*
 * Carries the styling of one first-time-slide instruction (header and description text styles, an
 * icon resource id and a visibility flag) and flattens it into an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and InstructionStyleCreator reads them back in that same
 * order. Each nested text style writes and reads its own fields. The companion also supplies
 * default header and description text styles.
 */
package com.ixsafen.blazesdk.style.players

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.utils.BlazeParcelable
import com.telvidor.main.R

/**
 * Represents the style configuration for instructions in the first time slide.
 * @property headerText Style configuration for the header text.
 * @property descriptionText Style configuration for the description text.
 * @property iconDrawableResId Resource ID of the icon drawable.
 * @property isVisible Boolean value indicating whether the instruction is visible.
 */
@Keep
data class BlazeFirstTimeSlideInstructionStyle(
    var headerText: BlazeFirstTimeSlideTextStyle,
    var descriptionText: BlazeFirstTimeSlideTextStyle,
    var iconDrawableResId: Int,
    var isVisible: Boolean
) : BlazeParcelable {

    companion object InstructionStyleDefaults {
        /**
         * JvmField exposes CREATOR as a static field, which is how Android finds the creator for a
         * Parcelable class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeFirstTimeSlideInstructionStyle> =
            InstructionStyleCreator()

        private const val IS_VISIBLE = true
        private const val HEADER_TEXT_SIZE = 22f
        private const val DESCRIPTION_TEXT_SIZE = 16f

        fun createHeaderStyle(): BlazeFirstTimeSlideTextStyle {
            // The default header has empty text and no font. The color id of 0 is replaced by the
            // header color resource, and the size is 22.
            return BlazeFirstTimeSlideTextStyle("", null, 0, HEADER_TEXT_SIZE).apply {
                textColorResId = R.color.blaze_first_time_slide_header_color
                textSize = HEADER_TEXT_SIZE
            }
        }

        fun createDescriptionStyle(): BlazeFirstTimeSlideTextStyle {
            // The constructor receives 22f, but apply then sets textSize to 16f, so the resulting
            // description style has size 16.
            return BlazeFirstTimeSlideTextStyle("", null, 0, HEADER_TEXT_SIZE).apply {
                textColorResId = R.color.blaze_first_time_slide_description_color
                textSize = DESCRIPTION_TEXT_SIZE
            }
        }

    }


    override fun describeContents(): Int = 0

    /**
     * The order is header fields, description fields, icon id, then visibility as 1 or 0.
     * createFromParcel depends on this exact sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            headerText.writeToParcel(this, flags)
            descriptionText.writeToParcel(this, flags)
            writeInt(iconDrawableResId)
            writeInt(if (isVisible) 1 else 0)
        }
    }

    class InstructionStyleCreator : Parcelable.Creator<BlazeFirstTimeSlideInstructionStyle> {
        /**
         * Reads the fields in write order. Any nonzero int for the last field becomes isVisible =
         * true.
         */
        override fun createFromParcel(parcel: Parcel): BlazeFirstTimeSlideInstructionStyle {
            return with(parcel) {
                BlazeFirstTimeSlideInstructionStyle(
                    headerText = BlazeFirstTimeSlideTextStyle.CREATOR.createFromParcel(this),
                    descriptionText = BlazeFirstTimeSlideTextStyle.CREATOR.createFromParcel(this),
                    iconDrawableResId = this.readInt(),
                    isVisible = this.readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<BlazeFirstTimeSlideInstructionStyle?> {
            return arrayOfNulls(size)
        }
    }
}
