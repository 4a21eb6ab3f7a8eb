/*
 * A navigation destination holding an optional playlist id. ListPlaylistSerializer builds it
 * through the bit-mask constructor, and ParcelableCreator(0) rebuilds it from a parcel, so
 * writeToParcel must write exactly what that creator reads.
 */
package app.navigation5

import android.os.Parcel
import android.os.Parcelable
import app.nav.AbstractNavDestination
import kotlinx.serialization.Serializable

@Serializable(with = ListPlaylistSerializer::class)
data class ListPlaylist(
    val playlistId: Long?) : AbstractNavDestination() {
    /**
     * Defaults to the class name and only the serializer's constructor can replace it; it is not
     * written to the parcel, so a parceled copy always comes back with the default.
     */
    override var routeName: String = ListPlaylist::class.java.name
        private set

    // Used by the serializer; each bit of seen marks an element present in the input
    constructor(seen: Int, playlistId: Long?, routeName: String?) : this(if (seen and 1 == 0) null else playlistId) {
        if (seen and 2 != 0) {
            this.routeName = routeName!!
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListPlaylist> =
            ParcelableCreator(0) as Parcelable.Creator<ListPlaylist>
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 or 1 flag tells the reader whether a long follows; null writes only the
        // flag.
        if (playlistId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(playlistId)
        }
    }

    override fun describeContents(): Int = 0
}
