package shared

import android.os.Parcel
import android.os.Parcelable
import size.OriginalSize
import size.PixelSize

/**
 * The creator shared by the image sizes; [kind] says which one it rebuilds: 25 OriginalSize,
 * 26 PixelSize (its width, then its height).
 */
class ParcelableCreatorFactory<T>(private val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        25 -> {
            source.readInt()
            OriginalSize
        }
        26 -> PixelSize(source.readInt(), source.readInt())
        else -> throw IllegalArgumentException("Unknown creator kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any?>(size) as Array<T?>
}
