/*
 * Holds four dp insets and parcels them by hand, each side as one BlazeDp int, so writeToParcel
 * and CREATOR must keep the same side order.
 */
package com.ixsafen.blazesdk.style.shared.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Insets on the four sides, in dp.
 */
@Keep
data class BlazeInsets(
    var top: BlazeDp,
    var start: BlazeDp,
    var bottom: BlazeDp,
    var end: BlazeDp
) : BlazeParcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each side writes one int, so the parcel holds exactly four ints in this order.
        top.writeToParcel(parcel, flags)
        start.writeToParcel(parcel, flags)
        bottom.writeToParcel(parcel, flags)
        end.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlazeInsets> {
            // Named arguments are evaluated in the order they are written, so the reads follow the
            // write order: top, start, bottom, end.
            override fun createFromParcel(parcel: Parcel) = BlazeInsets(
                top = BlazeDp.CREATOR.createFromParcel(parcel),
                start = BlazeDp.CREATOR.createFromParcel(parcel),
                bottom = BlazeDp.CREATOR.createFromParcel(parcel),
                end = BlazeDp.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<BlazeInsets>(size)
        }
    }
}
