/*
 * Singleton Size with no dimensions; its parcel form is a single int, and its creator comes from
 * ParcelableCreatorFactory.
 */
package size

import android.os.Parcel
import android.os.Parcelable
import shared.ParcelableCreatorFactory

object OriginalSize : Size() {
    override fun toString(): String = "freeze.coil.size.OriginalSize"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<OriginalSize> = ParcelableCreatorFactory(25)
}
