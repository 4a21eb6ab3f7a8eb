package com.ixsafen.blazesdk.style.widgets

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Style configuration for the border of a widget item's image container in one state.
 */
@Keep
data class MelneNexItemImageContainerBorderStateStyle(
    /**
     * Whether the border is visible.
     */
    var isVisible: Boolean,
    /**
     * The color of the border.
     */
    var color: Int,
    /**
     * The margin around the border.
     */
    var margin: BlazeDp,
    /**
     * The thickness of the border.
     */
    var width: BlazeDp
) :
    BlazeParcelable {
    override fun describeContents(): Int = 0
    /**
     * Order is visibility, color, margin, width; CREATOR reads these in the same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isVisible) 1 else 0)
        // The color is written as a plain int with no presence marker, since it is not nullable.
        parcel.writeInt(color)
        // The margin and width write their own contents inline, so their layout must match
        // BlazeDp.CREATOR for the following fields to be read correctly.
        margin.writeToParcel(parcel, flags)
        width.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<MelneNexItemImageContainerBorderStateStyle> {
            override fun createFromParcel(parcel: Parcel) = MelneNexItemImageContainerBorderStateStyle(
                isVisible = parcel.readInt() != 0,
                color = parcel.readInt(),
                margin = BlazeDp.CREATOR.createFromParcel(parcel),
                width = BlazeDp.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<MelneNexItemImageContainerBorderStateStyle>(size)
        }
    }
}
