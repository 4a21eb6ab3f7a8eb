/*
 * Pair of positive width and height that parcels as two ints, width first, so any reader must read
 * them in that order.
 */
package size

import android.os.Parcel
import android.os.Parcelable
import shared.ParcelableCreatorFactory

data class PixelSize(
    val width: Int,
    val height: Int
) : Size() {

    /**
     * PixelSize(0, 10), or any negative side, throws IllegalArgumentException at construction.
     */
    init {
        require(width > 0 && height > 0) { "width and height must be > 0." }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PixelSize> = ParcelableCreatorFactory(26)
    }
}
