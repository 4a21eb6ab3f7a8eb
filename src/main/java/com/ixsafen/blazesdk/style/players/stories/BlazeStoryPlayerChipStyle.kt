package com.ixsafen.blazesdk.style.players.stories

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * BlazeStoryPlayerChipStyle
 *
 * Some notes:
 *  * padding: setter documentation: Sets the padding (internal spacing) of the chip.
 *  * textColor: setter documentation: Sets the text color of the chip.
 *  * backgroundColor: setter documentation: Sets the background color of the chip.
 *  * text: setter documentation: Sets the text of the chip.
 *  * isVisible: setter documentation: Sets the visibility of the chip.
 */
@Keep
public data class BlazeStoryPlayerChipStyle(
    var padding: BlazeInsets,
    open var text: String,
    open var textColor: Int,
    open var backgroundColor: Int,
    open var isVisible: Boolean,
) : BlazeParcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the exact order createFromParcel reads them; padding goes first and is
     * read back through BlazeInsets.CREATOR, so reordering either side corrupts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        padding.writeToParcel(dest, flags)
        // A null text would be written here, but createFromParcel asserts non-null with !!, so
        // text must never be null when sent.
        dest.writeString(text)
        dest.writeInt(textColor)
        dest.writeInt(backgroundColor)
        // Parcel has no plain boolean write here, so visibility is encoded as 1 or 0 and read back
        // as any non-zero value.
        dest.writeInt(if (isVisible) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<BlazeStoryPlayerChipStyle> =
            object : Parcelable.Creator<BlazeStoryPlayerChipStyle> {

                override fun createFromParcel(parcel: Parcel): BlazeStoryPlayerChipStyle {
                    return BlazeStoryPlayerChipStyle(
                        padding = BlazeInsets.CREATOR.createFromParcel(parcel),
                        text = parcel.readString()!!,
                        textColor = parcel.readInt(),
                        backgroundColor = parcel.readInt(),
                        isVisible = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<BlazeStoryPlayerChipStyle?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
