package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Data class representing the style configuration for a group of chips in the moments player.
 *
 * This class contains the style configurations for individual chip, such as advertising chip.
 *
 * @property ad The style configuration for an advertising chip.
 */
@Keep
data class BlazeMomentsPlayerChipsStyle(
    var ad: BlazeMomentsPlayerChipStyle,
) : BlazeParcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.apply {
            // The chip is written inline with no header, so the reader must hand the same parcel
            // straight to the chip creator at this position.
            ad.writeToParcel(dest, flags)
        }
    }

    /**
     * Creator object required for parcelization.
     * Handles reading the object from a parcel.
     */
    class BlazeMomentsPlayerChipsStyleCreator : Parcelable.Creator<BlazeMomentsPlayerChipsStyle> {
        /**
         * Creates a [BlazeMomentsPlayerChipsStyle] instance from a parcel.
         *
         * @param parcel The parcel to read the object from.
         * @return A new instance of [BlazeMomentsPlayerChipsStyle].
         */
        override fun createFromParcel(parcel: Parcel): BlazeMomentsPlayerChipsStyle = BlazeMomentsPlayerChipsStyle(BlazeMomentsPlayerChipStyle.CREATOR.createFromParcel(parcel))

        /**
         * Android uses this when unparcelling arrays; every slot starts out null.
         */
        override fun newArray(size: Int): Array<BlazeMomentsPlayerChipsStyle?> = arrayOfNulls(size)
    }

    /**
     * Companion object holding the Parcelable.Creator instance.
     * This is required for creating instances from a parcel.
     */
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BlazeMomentsPlayerChipsStyle> = BlazeMomentsPlayerChipsStyleCreator()
    }
}
