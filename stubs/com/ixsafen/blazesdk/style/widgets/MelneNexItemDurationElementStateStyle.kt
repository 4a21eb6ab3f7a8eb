// Stand-in for the video-stories kit's style of a widget item's duration badge in one read/live
// state (not in the tree); MelneNexItemDurationElementStyle parcels it, and no caller reads its
// fields, so it has none.
package com.ixsafen.blazesdk.style.widgets

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.utils.BlazeParcelable

class MelneNexItemDurationElementStateStyle : BlazeParcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MelneNexItemDurationElementStateStyle> {
            override fun createFromParcel(parcel: Parcel) = MelneNexItemDurationElementStateStyle()
            override fun newArray(size: Int) = arrayOfNulls<MelneNexItemDurationElementStateStyle>(size)
        }
    }
}
