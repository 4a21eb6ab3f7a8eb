package app.common

import android.os.Parcel
import android.os.Parcelable

/**
 * A Parcelable.Creator that rebuilds its object with [create] from the parcel that the object's
 * writeToParcel filled.
 */
class ParcelableCreatorFactory<T>(private val create: (Parcel) -> T) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = create(source)

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any?>(size) as Array<T?>
}
