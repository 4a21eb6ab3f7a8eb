/*
 * Rebuilds a Complex from a Parcel in the order writeToParcel used, and makes arrays for
 * Parcelable.Creator.
 */
package app.image3

import android.os.Parcel
import android.os.Parcelable
import size.ParcelableBase

class ComplexCreator : Parcelable.Creator<Complex> {
    override fun createFromParcel(source: Parcel): Complex {
        val base = source.readString()
        val transformations = source.createStringArrayList()
        val size = source.readParcelable<ParcelableBase>(Complex::class.java.classLoader)
        val count = source.readInt()
        // LinkedHashMap keeps pairs in written order; with count 2, four strings are read as key,
        // value, key, value.
        val parameters = LinkedHashMap<String?, String?>(count)
        repeat(count) {
            parameters[source.readString()] = source.readString()
        }
        // !! throws NullPointerException if base or the list reads back as null.
        return Complex(base!!,transformations!!, size, parameters)
    }

    override fun newArray(size: Int): Array<Complex?> {
        return arrayOfNulls(size)
    }
}
