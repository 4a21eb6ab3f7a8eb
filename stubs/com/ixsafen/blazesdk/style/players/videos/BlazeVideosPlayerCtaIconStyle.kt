// Stand-in for the video-stories kit's icon style of the videos player's call-to-action (not in
// the tree): an icon resource and an optional tint, parcelled as its moments and stories
// counterparts parcel theirs.
package com.ixsafen.blazesdk.style.players.videos

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.utils.BlazeParcelable

data class BlazeVideosPlayerCtaIconStyle(
    var iconResId: Int,
    var iconTint: Int?,
) : BlazeParcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(iconResId)
        val tint = iconTint
        if (tint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tint)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlazeVideosPlayerCtaIconStyle> {
            override fun createFromParcel(parcel: Parcel) = BlazeVideosPlayerCtaIconStyle(
                iconResId = parcel.readInt(),
                iconTint = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
            override fun newArray(size: Int) = arrayOfNulls<BlazeVideosPlayerCtaIconStyle>(size)
        }
    }

    /** Where the icon stands beside the text. */
    var iconPositioning: BlazeIconPositioning = BlazeIconPositioning.START

    enum class BlazeIconPositioning { START }
}
