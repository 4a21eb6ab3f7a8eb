/*
 * Names the direction of a navigation event with a string exposed through EnumWithValue and
 * parcels it by constant name; writeToParcel and the nested creator's createFromParcel must agree,
 * since one writes the name and the other passes it to valueOf.
 */
package com.ixsafen.blazesdk.analytics.enums

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

/**
 * Enumeration representing navigation directions in the Blaze SDK.
 */
@Keep
enum class EventNavigationDirection(override val value: String) : EnumWithValue, Parcelable {
    /** Represents forward navigation. */
    FORWARD("Forward"),

    /** Represents backward navigation. */
    BACKWARD("Backward"),

    /** Represents close navigation. */
    CLOSE("Close");

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventNavigationDirection> = EventNavigationDirectionParcelCreator()
    }

    internal class EventNavigationDirectionParcelCreator : Parcelable.Creator<EventNavigationDirection> {
        override fun createFromParcel(parcel: Parcel): EventNavigationDirection {
            return valueOf(parcel.readString()!!)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<EventNavigationDirection?> {
            return arrayOfNulls(size)
        }
    }
}
