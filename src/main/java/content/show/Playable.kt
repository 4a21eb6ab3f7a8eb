/*
 * Wraps each kind of item the player can show (a story page with its story, a video, a moment, a
 * custom native ad, or a placeholder) in one sealed type, so an exhaustive when covers five cases.
 */
package content.show

import app.layers.PageModel
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel

sealed class Playable {
    data class PlayableStoryPage(val story: StoryModel, val page: PageModel) : Playable()

    data class PlayableVideo(val video: VideoModel) : Playable()

    data class PlayableMoment(val moment: MomentModel) : Playable()

    data class PlayableAd(val ad: BlazeGoogleCustomNativeAdModel) : Playable()
    data class PlayablePlaceholder(val placeholder: PlayerPlaceholderModel) : Playable()
}
