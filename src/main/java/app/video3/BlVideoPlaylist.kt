/*
 * Describes a playlist navigation route, serialized as "playlist" with the keys id and video_id,
 * which can also travel in a Parcel. The parcel holds playlistId, then either a 1 followed by the
 * videoId or a lone 0 when it is null. CREATOR reads the values back in that order, and equals and
 * hashCode compare both fields.
 */
package app.video3

import android.os.Parcel
import app.common.ParcelableCreatorFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("playlist")
class BlVideoPlaylist(
    @SerialName("id")
    val playlistId: Long,
    @SerialName("video_id")
    val videoId: Long? = null
): BaseRoute()
{
    override val routeName: String = BlVideoPlaylist::class.java.name

    override fun describeContents(): Int {
        return 0;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlVideoPlaylist) return false
        if (playlistId != other.playlistId) return false
        if (videoId != other.videoId) return false
        return true
    }

    /**
     * For playlistId 2 and no videoId this gives 2, then 31 * 2 + 0 = 62.
     */
    override fun hashCode(): Int {
        var result = playlistId.hashCode()
        result = 31 * result + (videoId?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "BlVideoPlaylist(id=$playlistId, videoId=$videoId)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(playlistId)
        videoId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
    }

    companion object {

        @JvmField
        val CREATOR = ParcelableCreatorFactory { parcel ->
            val playlistId = parcel.readLong()
            // Any nonzero flag counts as present, although writeToParcel only ever writes 1.
            val videoId = if (parcel.readInt() == 0) null else parcel.readLong()

            BlVideoPlaylist(
                playlistId = playlistId,
                videoId = videoId,
                )
        }
    }

}
