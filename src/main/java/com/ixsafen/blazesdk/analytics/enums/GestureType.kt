/*
 * Labels a gesture as swipe-up or click with a string exposed through EnumWithValue and parcels it
 * by constant name for the nested creator to resolve with valueOf.
 */
package com.ixsafen.blazesdk.analytics.enums

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

/**
 * Enumeration representing types of gestures in the Blaze SDK.
 */
@Keep
enum class GestureType(override val value: String) : EnumWithValue, Parcelable {
    /** Represents a swipe-up gesture. */
    SWIPE_UP("Swipe-Up"),

    /** Represents a click gesture. */
    CLICK("Click");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GestureType> = GestureTypeParcelCreator()
    }

    internal class GestureTypeParcelCreator : Parcelable.Creator<GestureType> {
        override fun createFromParcel(parcel: Parcel): GestureType {
            // The name, not the value, is looked up: "SWIPE_UP" resolves, while "Swipe-Up" would
            // make valueOf throw, as would a null string at the !! check.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GestureType?> {
            return arrayOfNulls(size)
        }
    }
}
