package com.ixsafen.blazesdk.style.shared.models

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * A size in density-independent pixels.
 */
@Keep
data class BlazeDp(val value: Int) : BlazeParcelable {

    /** This size in the screen's pixels, rounded to the nearest whole pixel. */
    val toPx: Int
        get() = Math.round(value * Resources.getSystem().displayMetrics.density)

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
