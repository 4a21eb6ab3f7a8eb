// Stand-in for the video-stories kit's deep copy of its parcelable models (not in the tree): the
// value is written to a parcel and read back, so the copy shares no object with the original.
package com.ixsafen.blazesdk.extentions

import android.os.Parcel
import android.os.Parcelable

@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T : Parcelable> T.blazeDeepCopy(): T {
    val parcel = Parcel.obtain()
    try {
        parcel.writeParcelable(this, 0)
        parcel.setDataPosition(0)
        return parcel.readParcelable<T>(this.javaClass.classLoader) as T
    } finally {
        parcel.recycle()
    }
}
