/*
 * Holds three image URIs for one item and returns one of them by tile size. Parcel writing is done
 * here, while reading is done by ThumbnailsCreator, so both must keep the same field order.
 */
package com.torsano.domain.entities.thumbnails

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import hn.TileSize
import ul.ThumbnailsCreator

@Keep
data class Thumbnails(
    private val small: Uri,
    private val medium: Uri,
    private val large: Uri,
) : Parcelable {

    /**
     * Any size other than SMALL or LARGE, including any added later, falls back to medium.
     */
    fun getThumbnail(thumbnailSize: TileSize) = when (thumbnailSize) {
        TileSize.SMALL -> small
        TileSize.LARGE -> large
        else -> medium
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order small, medium, large must match the order ThumbnailsCreator reads in.
        out.writeParcelable(small, flags)
        out.writeParcelable(medium, flags)
        out.writeParcelable(large, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Thumbnails> = ThumbnailsCreator()

        /**
         * A shared instance whose three URIs are all Uri.EMPTY, so getThumbnail returns Uri.EMPTY
         * for any size.
         */
        @JvmField
        val EMPTY = Thumbnails(
            small = Uri.EMPTY,
            medium = Uri.EMPTY,
            large = Uri.EMPTY,
        )
    }
}
