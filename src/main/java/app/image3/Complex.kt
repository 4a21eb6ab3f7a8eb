/*
 * Image key made of a base string, transformation names, an optional size and string parameters,
 * made Parcelable so ComplexCreator can rebuild it.
 */
package app.image3

import android.os.Parcel
import android.os.Parcelable
import size.ParcelableBase

data class Complex(
    val base: String,
    val transformations: List<String>,
    val size: ParcelableBase?,
    val parameters: Map<String?, String?>
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match ComplexCreator. The count goes before the key/value pairs so the
     * reader knows how many to read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(base)
        writeStringList(transformations)
        writeParcelable(size, flags)
        writeInt(parameters.size)
        for ((key, value) in parameters) {
            writeString(key)
            writeString(value)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Complex> = ComplexCreator()
    }
}
