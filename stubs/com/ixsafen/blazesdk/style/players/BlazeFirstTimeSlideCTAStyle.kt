// Stand-in for the video-stories kit's style of the button on a player's first-time slide (not in
// the tree); the slide styles parcel it, and no caller reads its fields, so it has none.
package com.ixsafen.blazesdk.style.players

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.utils.BlazeParcelable

class BlazeFirstTimeSlideCTAStyle : BlazeParcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlazeFirstTimeSlideCTAStyle> {
            override fun createFromParcel(parcel: Parcel) = BlazeFirstTimeSlideCTAStyle()
            override fun newArray(size: Int) = arrayOfNulls<BlazeFirstTimeSlideCTAStyle>(size)
        }
    }
}
