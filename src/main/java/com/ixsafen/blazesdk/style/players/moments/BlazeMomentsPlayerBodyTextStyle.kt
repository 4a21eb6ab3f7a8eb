package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Represents the style configuration for the body text in a Moments player.
 *
 * This data class implements [IPlayerItemTextStyle] and [BlazeParcelable] and allows customization
 * of the body text display in a Moments player, including font, size, color, and visibility settings.
 *
 * @property fontResId The resource ID of the font to be used for the body text.
 * @property textSize The size of the body text.
 * @property textColor The color of the body text.
 * @property contentSource The content source of the body text.
 * @property isVisible Whether the body text is visible or not.
 */
@Keep
data class BlazeMomentsPlayerBodyTextStyle(
    override var fontResId: Int?,
    override var textSize: Float,
    override var textColor: Int,
    var contentSource: BlazeContentSource,
    var isVisible: Boolean,
) : IPlayerItemTextStyle,
    BlazeParcelable {
    /**
     * Enum representing the content source of the body text.
     */
    @Keep
    enum class BlazeContentSource {
        TITLE,
        SUBTITLE,
        DESCRIPTION,
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // A leading 0 marks a missing font, otherwise 1 followed by the value
        val fontResId = fontResId
        if (fontResId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fontResId)
        }
        dest.writeFloat(textSize)
        dest.writeInt(textColor)
        // The enum is stored by name, so renaming a BlazeContentSource constant makes valueOf
        // throw on parcels written before the rename; reordering constants is harmless.
        dest.writeString(contentSource.name)
        // Booleans travel as an Int; reading treats any non-zero value as visible.
        dest.writeInt(if (isVisible) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerBodyTextStyle> =
            object : Parcelable.Creator<BlazeMomentsPlayerBodyTextStyle> {
                // Fields are read back in exactly the order writeToParcel wrote them, so any
                // change to one side must be mirrored on the other or every later field is
                // misread.
                override fun createFromParcel(parcel: Parcel): BlazeMomentsPlayerBodyTextStyle =
                    BlazeMomentsPlayerBodyTextStyle(
                        fontResId = if (parcel.readInt() == 0) null else parcel.readInt(),
                        textSize = parcel.readFloat(),
                        textColor = parcel.readInt(),
                        contentSource = BlazeContentSource.valueOf(parcel.readString()!!),
                        isVisible = parcel.readInt() != 0,
                    )

                // Entries are null until Parcel fills them, hence the nullable element type.
                override fun newArray(size: Int): Array<BlazeMomentsPlayerBodyTextStyle?> = arrayOfNulls(size)
            }
    }
}
