package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Data class that defines the styling options for an icon within the Call-to-Action (CTA) button
 * of the moments player.
 *
 * This class allows you to configure the appearance and placement of the icon in a CTA,
 * including its resource ID, position within the button, and tint.
 *
 * @property iconResId Resource ID for the icon. This should point to a valid drawable resource.
 * @property iconPositioning Specifies where the icon is placed within the button.
 * @property iconTint Optional color integer used to tint the icon. If `null`, the icon retains its original color.
 */
@Keep
data class BlazeMomentsPlayerCtaIconStyle(
    var iconResId: Int,
    var iconPositioning: BlazeIconPositioning,
    var iconTint: Int?,
) : BlazeParcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.apply {
            // The order here (resource ID, positioning, then tint flag and value) must match
            // createFromParcel; for example a red tint writes ID, "START", 1, then the color.
            writeInt(iconResId)
            // The enum is stored by name, so renaming a constant breaks parcels already written;
            // valueOf throws on an unknown name when reading.
            writeString(iconPositioning.name)
            // A presence flag precedes the tint value; 0 alone means no tint
            iconTint?.let {
                // The reader checks this flag first and reads the tint only when it is nonzero, so
                // a tint of 0 still survives the round trip as 0 rather than null.
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
    }

    /**
     * Creator object required for parcelization.
     * Handles reading the object from a parcel.
     */
    class BlazeMomentsPlayerCtaIconStyleCreator : Parcelable.Creator<BlazeMomentsPlayerCtaIconStyle> {
        /**
         * Creates a [BlazeMomentsPlayerCtaIconStyle] instance from a parcel.
         *
         * @param parcel The parcel to read the object from.
         * @return A new instance of [BlazeMomentsPlayerCtaIconStyle].
         */
        override fun createFromParcel(parcel: Parcel): BlazeMomentsPlayerCtaIconStyle =
            BlazeMomentsPlayerCtaIconStyle(
                iconResId = parcel.readInt(),
                iconPositioning = BlazeIconPositioning.valueOf(parcel.readString()!!),
                iconTint = if (parcel.readInt() == 0) null else parcel.readInt(),
            )

        /**
         * Creates an array of nullable [BlazeMomentsPlayerCtaIconStyle] instances.
         *
         * @param size The size of the array to create.
         * @return An array of nullable [BlazeMomentsPlayerCtaIconStyle] instances.
         */
        override fun newArray(size: Int): Array<BlazeMomentsPlayerCtaIconStyle?> = arrayOfNulls(size)
    }

    /**
     * Enum for defining the position of the icon within the CTA button.
     *
     * @property START Positions the icon at the start of the CTA button.
     */
    @Keep
    enum class BlazeIconPositioning { START }

    /**
     * Companion object holding the Parcelable.Creator instance.
     * This is required for creating instances from a parcel.
     */
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BlazeMomentsPlayerCtaIconStyle> = BlazeMomentsPlayerCtaIconStyleCreator()
    }
}
