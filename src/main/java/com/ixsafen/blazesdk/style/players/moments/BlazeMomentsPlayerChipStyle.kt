package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Data class representing the style configuration for a moments player chip element.
 *
 * This class allows customization of the chip's padding, text, text color,
 * background color, and visibility.
 *
 * @property padding The padding applied to the chip, defined using [BlazeInsets].
 * @property text The text displayed on the chip.
 * @property textColor The color of the text on the chip, represented as a color integer.
 * @property backgroundColor The background color of the chip, represented as a color integer.
 * @property isVisible Controls whether the chip is visible or not.
 */
@Keep
data class BlazeMomentsPlayerChipStyle(
    var padding: BlazeInsets,
    var text: String,
    var textColor: Int,
    var backgroundColor: Int,
    var isVisible: Boolean,
) : BlazeParcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.apply {
            // Padding goes first and is read back first by BlazeInsets.CREATOR, so the field order
            // here must match createFromParcel exactly.
            padding.writeToParcel(dest, flags)
            // The reader asserts non-null on this string, so text must never be written as null.
            writeString(text)
            writeInt(textColor)
            writeInt(backgroundColor)
            // Parcel has no direct boolean slot here, so visibility is stored as 1 or 0 and read
            // back as any nonzero value meaning true.
            writeInt(if (isVisible) 1 else 0)
        }
    }

    /**
     * Creator object required for parcelization.
     * Handles reading the object from a parcel.
     */
    class BlazeMomentsPlayerChipStyleCreator : Parcelable.Creator<BlazeMomentsPlayerChipStyle> {
        /**
         * Creates a [BlazeMomentsPlayerChipStyle] instance from a parcel.
         *
         * @param parcel The parcel to read the object from.
         * @return A new instance of [BlazeMomentsPlayerChipStyle].
         */
        override fun createFromParcel(parcel: Parcel): BlazeMomentsPlayerChipStyle =
            BlazeMomentsPlayerChipStyle(
                padding = BlazeInsets.CREATOR.createFromParcel(parcel),
                text = parcel.readString()!!,
                textColor = parcel.readInt(),
                backgroundColor = parcel.readInt(),
                parcel.readInt() != 0,
            )

        /**
         * Android uses this when unparcelling arrays; slots stay null until filled.
         */
        override fun newArray(size: Int): Array<BlazeMomentsPlayerChipStyle?> = arrayOfNulls(size)
    }

    /**
     * Companion object holding the Parcelable.Creator instance.
     * This is required for creating instances from a parcel.
     */
    companion object {
        /**
         * Nested parcelables such as BlazeMomentsPlayerChipsStyle call this creator directly to
         * read a chip inline.
         */
        @JvmField val CREATOR: Parcelable.Creator<BlazeMomentsPlayerChipStyle> = BlazeMomentsPlayerChipStyleCreator()
    }
}
