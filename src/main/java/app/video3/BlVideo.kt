/*
 * Describes a video navigation route that is serialized with kotlinx.serialization, under the name
 * "video" with the keys id, playlist_id and content_tags, and is also passed through an Android
 * Parcel. writeToParcel and CREATOR must keep the same field order: videoId, then a presence flag
 * with the optional playlistId, then the tag list. equals, hashCode and toString all use these
 * same three fields.
 */
package app.video3

import android.os.Parcel
import app.common.ParcelableCreatorFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("video")
class BlVideo(
    @SerialName("id")
    val videoId: Long,
    @SerialName("playlist_id")
    val playlistId: Long? = null,
    @SerialName("content_tags")
    val contentTags: List<String>? = null
): BaseRoute()
{
    /**
     * The route name is the class's JVM name, so every BlVideo shares one route name whatever its
     * ids.
     */
    override val routeName: String = BlVideo::class.java.name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlVideo) return false
        if (videoId != other.videoId) return false
        if (playlistId != other.playlistId) return false
        if (contentTags != other.contentTags) return false
        return true
    }

    /**
     * Uses a 31 multiplier and 0 for null fields; for videoId 5 with both other fields null it
     * gives 5, then 155, then 4805.
     */
    override fun hashCode(): Int {
        var result = videoId.hashCode()
        result = 31 * result + (playlistId?.hashCode() ?: 0)
        result = 31 * result + (contentTags?.hashCode() ?: 0)
        return result
    }


    override fun describeContents(): Int {
        return 0;
    }


    override fun toString() = "BlVideo(id=$videoId, playlistId=$playlistId, contentTags=$contentTags)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(videoId);
        // A 1 followed by the long marks a present playlistId, and a lone 0 marks null, so CREATOR
        // reads the flag before deciding whether a long follows.
        playlistId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)

        // writeStringList records null and empty differently, and CREATOR reads them back the same
        // way, so a null contentTags stays null and the copy equals the original.
        dest.writeStringList(contentTags)
    }

    companion object {

        @JvmField
        val CREATOR = ParcelableCreatorFactory { parcel ->
            val videoId = parcel.readLong()
            val playlistId = if (parcel.readInt() == 0) null else parcel.readLong()
            // createStringArrayList yields null or an ArrayList, which toList copies into a
            // read-only list.
            val contentTags = parcel.createStringArrayList()?.toList()

            BlVideo(
                videoId = videoId,
                playlistId = playlistId,
                contentTags = contentTags
            )
        }
    }
}
