// Stand-in for the video-stories kit's position of an element on a widget item (not in the tree):
// its horizontal and vertical anchors, parcelled by name.
package com.ixsafen.blazesdk.style.shared.models

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.utils.BlazeParcelable

data class BlazeObjectPositioning(
    var xPosition: BlazeObjectXPosition,
    var yPosition: BlazeObjectYPosition,
) : BlazeParcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(xPosition.name)
        dest.writeString(yPosition.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlazeObjectPositioning> {
            override fun createFromParcel(parcel: Parcel) = BlazeObjectPositioning(
                BlazeObjectXPosition.valueOf(parcel.readString()!!),
                BlazeObjectYPosition.valueOf(parcel.readString()!!),
            )
            override fun newArray(size: Int) = arrayOfNulls<BlazeObjectPositioning>(size)
        }
    }
}
