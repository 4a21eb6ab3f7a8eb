/*
 * Keeps a playlist's playables with the one last played, plus optional ad data.
 */
package content.show

import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeBannerAdInfo

data class BlazePlaylist(val playlistId: String,
                    var playables: List<PlayableItem>,
                    var lastPlayingPlayable: PlayableItem?,
                    var indexInArray: Int = -1,
                    val isRead: Boolean = false,
                    val adInfo: BlazeAdInfoModel? = null,
                    val bannerAdInfo: BlazeBannerAdInfo? = null,
                         val defaultAdsInfo: BlazeAdInfoModel? = null
) {

    /**
     * Finds the first item sharing lastPlayingPlayable's itemId; a -1 miss becomes 0, so items a,
     * b, c with last b give 1, and with last d give 0.
     */
    fun indexOfLastPlayingPlayable() : Int {
        return playables.indexOfFirst {
            it.itemId == lastPlayingPlayable?.itemId
        }.takeIf {
            it >= 0
        } ?: 0
    }
}
