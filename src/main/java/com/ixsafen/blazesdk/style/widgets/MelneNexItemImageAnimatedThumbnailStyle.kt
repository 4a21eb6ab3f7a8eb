package com.ixsafen.blazesdk.style.widgets

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Style configuration for the animated thumbnail feature.
 */
@Keep
data class MelneNexItemImageAnimatedThumbnailStyle(
    /**
     * Whether the animated thumbnail feature is enabled.
     */
    var isEnabled: Boolean,
    /**
     * The horizontal position, as a percentage, that triggers
     * the animated thumbnail to play.
     */
    var horizontalAnimationTriggerPercentage: Float
) : BlazeParcelable {

    override fun describeContents(): Int = 0
    /**
     * Booleans are stored as 1 or 0 ints; reading treats any nonzero value as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEnabled) 1 else 0)
        // The percentage is written as a raw float with no range check, so out of range values are
        // kept unchanged.
        parcel.writeFloat(horizontalAnimationTriggerPercentage)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<MelneNexItemImageAnimatedThumbnailStyle> {
            override fun createFromParcel(parcel: Parcel) = MelneNexItemImageAnimatedThumbnailStyle(
                isEnabled = parcel.readInt() != 0,
                horizontalAnimationTriggerPercentage = parcel.readFloat()
            )
            override fun newArray(size: Int) = arrayOfNulls<MelneNexItemImageAnimatedThumbnailStyle>(size)
        }
    }
}
