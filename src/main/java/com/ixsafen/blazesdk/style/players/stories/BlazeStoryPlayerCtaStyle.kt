package com.ixsafen.blazesdk.style.players.stories

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * BlazeStoryPlayerCtaStyle
 *
 * Some notes:
 *  * cornerRadius: setter documentation: Sets the corner radius of the CTA.
 *  * textSize: setter documentation: Sets the text size of the CTA.
 *  * fontResId: setter documentation: Sets the font resource ID for the CTA text.
 *  * icon: setter documentation: Sets the icon style of the CTA.
 *  *        Default: null
 */
@Keep
public data class BlazeStoryPlayerCtaStyle(
    open var cornerRadius: BlazeDp,
    open var textSize: Float,
    open var fontResId: Int?,
    open var icon: BlazeStoryPlayerCtaIconStyle? = null
) : BlazeParcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order here must match createFromParcel exactly: cornerRadius, textSize, the fontResId
        // flag and value, then the icon flag and nested icon.
        cornerRadius.writeToParcel(dest, flags)
        dest.writeFloat(textSize)
        // Each nullable field gets its own presence flag, so a null fontResId and a null icon
        // write 0 and 0, leaving no gap for the reader.
        fontResId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        icon?.let {
            dest.writeInt(1)
            // The nested icon writes its own fields inline after the flag, so its layout becomes
            // part of this parcel's layout.
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<BlazeStoryPlayerCtaStyle> =
            object : Parcelable.Creator<BlazeStoryPlayerCtaStyle> {

                override fun createFromParcel(parcel: Parcel): BlazeStoryPlayerCtaStyle {
                    return BlazeStoryPlayerCtaStyle(
                        cornerRadius = BlazeDp.CREATOR.createFromParcel(parcel),
                        textSize = parcel.readFloat(),
                        fontResId = if (parcel.readInt() != 0) parcel.readInt() else null,
                        icon = if (parcel.readInt() != 0) BlazeStoryPlayerCtaIconStyle.CREATOR.createFromParcel(
                            parcel
                        ) else null
                    )
                }

                override fun newArray(size: Int): Array<BlazeStoryPlayerCtaStyle?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
