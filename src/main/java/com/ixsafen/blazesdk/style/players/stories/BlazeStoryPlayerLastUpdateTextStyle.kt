/*
 * Holds the text style for the story player's last-update label and moves it through a Parcel
 * field by field. The write order is font presence flag, optional font id, size, color, case name
 * and visibility. LastUpdateTextStyleCreator reads the fields back in that same order.
 */
package com.ixsafen.blazesdk.style.players.stories

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.style.players.BlazeTextCase
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable

@Keep
data class BlazeStoryPlayerLastUpdateTextStyle(
    override var fontResId: Int?,
    override var textSize: Float,
    override var textColor: Int,
    var textCase: BlazeTextCase,
    var isVisible: Boolean,
) : IPlayerItemTextStyle, BlazeParcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val fontResId = fontResId
        // A leading 0 marks a missing font, 1 is followed by the resource id
        if (fontResId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fontResId)
        }
        parcel.writeFloat(textSize)
        parcel.writeInt(textColor)
        // The enum is stored by name, so reordering its constants is harmless. Renaming one makes
        // valueOf throw when older parcelled data is read.
        parcel.writeString(textCase.name)
        // Stored as an int. The reader treats any nonzero value as true.
        parcel.writeInt(if (isVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeStoryPlayerLastUpdateTextStyle> = LastUpdateTextStyleCreator()
    }

    class LastUpdateTextStyleCreator : Parcelable.Creator<BlazeStoryPlayerLastUpdateTextStyle> {
        override fun createFromParcel(parcel: Parcel): BlazeStoryPlayerLastUpdateTextStyle {
            // Kotlin evaluates named arguments in the order they are written, so this order must
            // match writeToParcel. The font id is read only when its flag is nonzero.
            return BlazeStoryPlayerLastUpdateTextStyle(
                fontResId = if (parcel.readInt() == 0) null else parcel.readInt(),
                textSize = parcel.readFloat(),
                textColor = parcel.readInt(),
                textCase = BlazeTextCase.valueOf(parcel.readString()!!),
                isVisible = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BlazeStoryPlayerLastUpdateTextStyle?> {
            return arrayOfNulls(size)
        }
    }
}
