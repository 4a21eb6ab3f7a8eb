/*
 * Pairs each captions state with a string exposed through EnumWithValue and parcels it by constant
 * name, which the nested creator resolves with valueOf; here each name equals its value, yet only
 * the name travels in the parcel.
 */
package com.ixsafen.blazesdk.analytics.enums

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

/**
 * Represents a closed captions state in the Blaze library.
 */

@Keep
enum class ClosedCaptionsState(override val value: String) : EnumWithValue, Parcelable {

    On("On"),
    Off("Off");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClosedCaptionsState> = ClosedCaptionsStateParcelCreator()
    }

    internal class ClosedCaptionsStateParcelCreator : Parcelable.Creator<ClosedCaptionsState> {
        override fun createFromParcel(parcel: Parcel): ClosedCaptionsState {
            // A null string fails the !! check and an unknown name makes valueOf throw, so reading
            // never falls back to a default constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ClosedCaptionsState?> {
            return arrayOfNulls(size)
        }
    }
}
