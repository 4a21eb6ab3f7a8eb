package content.show

import app.layers.PageModel
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel

/**
 * Each subclass wraps one kind of item the player can show, so callers can branch on the variant
 * with an exhaustive when.
 */
internal sealed class Playable {
    data class StoryPage(val story: StoryModel, val page: PageModel) : Playable()

    data class Video(val video: VideoModel) : Playable()

    data class Moment(val moment: MomentModel) : Playable()

    data class Ad(val ad: BlazeGoogleCustomNativeAdModel) : Playable()
    /**
     * Placeholder stands in for an item whose content is produced later by its loading block.
     */
    data class Placeholder(val placeholder: PlayerPlaceholderModel) : Playable()
}
