package com.ixsafen.blazesdk.style.players.stories

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * [BlazeStoryPlayerChipsStyle] is used to customize the appearance and behavior of the different purpose chips
 * within the Blaze Story Player. It defines the visual attributes for the different use of chips like 'AD' and 'LIVE'.
 *
 * Notable aspects:
 *  - This data class is annotated with [@Keep] to prevent it from being removed or obfuscated by ProGuard.
 *  - It provides a companion object to retrieve the [BlazeStoryPlayerChipsStyle] object from a Parcel.
 */
@Keep
public data class BlazeStoryPlayerChipsStyle(var ad: BlazeStoryPlayerChipStyle, var live: BlazeStoryPlayerChipStyle) :
    BlazeParcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The two chip styles are written back to back with no length or marker between them, so the
     * read order must match: ad first, then live.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ad.writeToParcel(dest, flags)
        live.writeToParcel(dest, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<BlazeStoryPlayerChipsStyle> = object : Parcelable.Creator<BlazeStoryPlayerChipsStyle> {
            override fun createFromParcel(parcel: Parcel): BlazeStoryPlayerChipsStyle {
                // Arguments are evaluated left to right, so the first chip read from the parcel
                // becomes ad and the second becomes live, matching writeToParcel.
                return BlazeStoryPlayerChipsStyle(BlazeStoryPlayerChipStyle.CREATOR.createFromParcel(parcel), BlazeStoryPlayerChipStyle.CREATOR.createFromParcel(
                    parcel))
            }

            override fun newArray(size: Int): Array<BlazeStoryPlayerChipsStyle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
