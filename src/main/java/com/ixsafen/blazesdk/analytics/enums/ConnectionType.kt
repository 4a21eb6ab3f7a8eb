package com.ixsafen.blazesdk.analytics.enums

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The `ConnectionType` enum represents the type of connection a device is using.
 *
 * @property value The string value of the connection type.
 * @property WIRED The device is using a wired connection.
 * @property WIRELESS The device is using a wireless connection.
 * @property CELLULAR The device is using a cellular connection.
 */
@Keep
enum class ConnectionType(val value: String) : Parcelable {

    WIRED("wired"),
    WIRELESS("wireless"),
    CELLULAR("cellular");

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Stores the constant name such as "WIRED", not the lowercase value "wired"; createFromParcel
     * relies on that form.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConnectionType> = ConnectionTypeParcelCreator()
    }

    internal class ConnectionTypeParcelCreator : Parcelable.Creator<ConnectionType> {
        override fun createFromParcel(parcel: Parcel): ConnectionType {
            // valueOf is case-sensitive, so "wired" read here would throw
            // IllegalArgumentException; only names written by writeToParcel round-trip. A null
            // string throws at !!.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ConnectionType?> {
            return arrayOfNulls(size)
        }
    }
}
