package com.ixsafen.blazesdk.style.shared.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * A size in density-independent pixels.
 */
@Keep
data class BlazeDp(val value: Int) : BlazeParcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlazeDp> {
            override fun createFromParcel(parcel: Parcel) = BlazeDp(parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<BlazeDp>(size)
        }
    }
}
