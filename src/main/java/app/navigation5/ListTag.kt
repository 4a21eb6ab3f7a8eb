/*
 * A navigation destination carrying a list of flags and a list of tag strings. It is deserialized
 * through a bit-mask constructor and parceled as a count-prefixed int list followed by a string
 * list, which ParcelableCreator(2) reads back in the same order.
 */
package app.navigation5

import android.os.Parcel
import android.os.Parcelable
import app.nav.AbstractNavDestination
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import w50.ArrayListSerializer
import w50.BooleanSerializer
import w50.StringSerializer

@Serializable(with = ListTagSerializer::class)
data class ListTag(
    val types: List<Boolean>,
    val tags: List<String>) : AbstractNavDestination() {
    override var routeName: String = ListTag::class.java.name
        private set

    // Used by the serializer; each bit of seen marks an element present in the input
    constructor(seen: Int, types: List<Boolean>?, tags: List<String>?, routeName: String?) : this(
        if (seen and 1 == 0) emptyList() else types!!,
        if (seen and 2 == 0) emptyList() else tags!!
    ) {
        if (seen and 4 != 0) {
            this.routeName = routeName!!
        }
    }

    companion object {
        /**
         * The routeName slot is null here; ListTagSerializer.childSerializers substitutes
         * StringSerializer for it.
         */
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(
            ArrayListSerializer<Boolean>(BooleanSerializer),
            ArrayListSerializer<String>(StringSerializer),
            null
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ListTag> =
            ParcelableCreator(2) as Parcelable.Creator<ListTag>
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each Boolean is written as a full int after the size, so [true, false] becomes 2, 1, 0.
        dest.writeInt(types.size)
        for (item in types) {
            dest.writeInt(if (item) 1 else 0)
        }

        dest.writeStringList(tags)
    }

    override fun describeContents(): Int = 0
}
