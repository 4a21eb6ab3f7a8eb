/*
 * A story or clip category. It travels between screens through its hand-written Parcelable and is
 * stored as JSON through kotlinx.serialization.
 */
package com.torsano.domain.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** A category a story or clip belongs to. */
@Keep
@Serializable
data class Category(val id: String, val name: String, val type: String = "") : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes id, name and type in this order, and createFromParcel must read them in the same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {
            // The non-null reads rely on writeToParcel having written three strings, which never
            // happen to be null because all three fields are non-null.
            override fun createFromParcel(source: Parcel) =
                Category(source.readString()!!, source.readString()!!, source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Category>(size)
        }
    }
}
