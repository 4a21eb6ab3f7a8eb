package com.ixsafen.blazesdk.style.players

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Represents the style configuration for text in the first time slide.
 * @property text Text content.
 * @property fontResId Resource ID of the font.
 * @property textColorResId Resource ID of the text color.
 * @property textSize Size of the text.
 */
@Keep
data class BlazeFirstTimeSlideTextStyle(
    var text: String,
    var fontResId: Int? = null,
    var textColorResId: Int,
    var textSize: Float
) : BlazeParcelable {
    override fun describeContents(): Int = 0

    /**
     * Write order is text, font marker (plus the value when present), color id, then size.
     * TextStyleCreator must read in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(text)
            // Nullable font id: 0 marks null, otherwise 1 followed by the value
            val fontResId = this@BlazeFirstTimeSlideTextStyle.fontResId
            if (fontResId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(fontResId)
            }
            writeInt(textColorResId)
            writeFloat(textSize)
        }
    }

    class TextStyleCreator : Parcelable.Creator<BlazeFirstTimeSlideTextStyle> {
        override fun createFromParcel(parcel: Parcel): BlazeFirstTimeSlideTextStyle {
            return with(parcel) {
                BlazeFirstTimeSlideTextStyle(
                    text = this.readString()!!,
                    fontResId = if (this.readInt() == 0) null else this.readInt(),
                    textColorResId = this.readInt(),
                    textSize = this.readFloat()
                )
            }
        }

        override fun newArray(size: Int): Array<BlazeFirstTimeSlideTextStyle?> {
            return arrayOfNulls(size)
        }
    }

    companion object TextStyleCompanion {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeFirstTimeSlideTextStyle> = TextStyleCreator()
    }
}
