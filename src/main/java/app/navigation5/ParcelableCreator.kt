/*
 * Rebuilds one of three destinations from a parcel by kind: 0 for ListPlaylist, 1 for ListRoot,
 * and any other value for ListTag. It reads fields in the order each writeToParcel wrote them.
 */
package app.navigation5

import android.os.Parcel
import android.os.Parcelable

class ParcelableCreator(val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> ListPlaylist(if (parcel.readInt() == 0) null else parcel.readLong())
            1 -> {
                parcel.readInt()
                ListRoot
            }
            else -> ListTag(
                MutableList(parcel.readInt()) {
                    // Each int read after the count becomes true unless it is 0.
                    parcel.readInt() != 0
                },
                parcel.createStringArrayList()!!
            )
        }
    }

    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<ListPlaylist>(size)
        1 -> arrayOfNulls<ListRoot>(size)
        else -> arrayOfNulls<ListTag>(size)
    }
}
