package com.ixsafen.blazesdk.style.players.stories

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * BlazeStoryPlayerCtaIconStyle
 *
 * Some notes:
 *  * iconResId: setter documentation: Sets the resource ID for the icon displayed alongside the call-to-action text.
 *  * iconPositioning: setter documentation: Sets the positioning of the icon relative to the call-to-action text within the button.
 *  * iconTint: setter documentation: Represents the tint color for the icon.
 */
@Keep
public data class BlazeStoryPlayerCtaIconStyle(
    open var iconResId: Int,
    open var iconPositioning: BlazeIconPositioning,
    open var iconTint: Int?
) : BlazeParcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(iconResId)
        // The enum is stored by name rather than ordinal, so reordering constants stays
        // compatible, but renaming or removing one makes valueOf throw when reading an older
        // parcel.
        dest.writeString(iconPositioning.name) // Directly write the enum name
        // A nullable tint is sent as a flag followed by the value only when present: for example,
        // tint 5 writes 1 then 5, and null writes just 0.
        iconTint?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<BlazeStoryPlayerCtaIconStyle> =
            object : Parcelable.Creator<BlazeStoryPlayerCtaIconStyle> {

                override fun createFromParcel(parcel: Parcel): BlazeStoryPlayerCtaIconStyle {
                    return BlazeStoryPlayerCtaIconStyle(
                        iconResId = parcel.readInt(),
                        iconPositioning = BlazeIconPositioning.valueOf(parcel.readString()!!), // Directly read as String
                        iconTint = if (parcel.readInt() != 0) parcel.readInt() else null
                    )
                }

                override fun newArray(size: Int): Array<BlazeStoryPlayerCtaIconStyle?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Enumeration defining the possible icon positioning options:
     * - START: Icon is positioned before the text.
     */
    @Keep
    public enum class BlazeIconPositioning {
        START
    }
}
