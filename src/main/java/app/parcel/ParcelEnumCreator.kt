/*
 * Rebuilds a ParcelEnum by reading its constant name from the parcel, and newArray returns arrays
 * filled with nulls.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

class ParcelEnumCreator : Parcelable.Creator<ParcelEnum> {
    override fun createFromParcel(parcel: Parcel): ParcelEnum {
        return ParcelEnum.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<ParcelEnum?> {
        return arrayOfNulls(size)
    }
}
