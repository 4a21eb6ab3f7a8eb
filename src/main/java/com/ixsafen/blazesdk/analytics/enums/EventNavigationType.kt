/*
 * Marks a navigation event as automatic or manual with a string exposed through EnumWithValue, and
 * parcels it as its constant name, which createFromParcel turns back into the constant with
 * valueOf.
 */
package com.ixsafen.blazesdk.analytics.enums

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

/**
 * Enumeration representing navigation types in the Blaze SDK.
 */
@Keep
enum class EventNavigationType(override val value: String) : EnumWithValue, Parcelable {
    /** Represents automatic navigation. */
    AUTOMATIC("Automatic"),

    /** Represents manual navigation. */
    MANUAL("Manual");

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writing the name rather than the value means AUTOMATIC travels as "AUTOMATIC", so renaming a
     * constant breaks parcels written with the old name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventNavigationType> = EventNavigationTypeParcelCreator()
    }

    internal class EventNavigationTypeParcelCreator : Parcelable.Creator<EventNavigationType> {
        override fun createFromParcel(parcel: Parcel): EventNavigationType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EventNavigationType?> {
            return arrayOfNulls(size)
        }
    }
}
