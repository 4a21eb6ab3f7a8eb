package content.show

import app.linkaction.CallToAction
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import externalcontent.BlazeExternalContentToShow
import java.util.Date

/**
 * Represents an item that can be played in the app,
 * such as a video, a story page, or an ad.
 */
public data class PlayableItem(
    val itemId: String,
    val itemType: Playable,
    val content: Content,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val itemTime: String? = null,
    val assetsExpiryTime: Date? = null,
    val cta: CallToAction? = null,
    val index: Int? = null,
    val isLive: Boolean = false,
    val isSkippable: Boolean = true,
    /**
     * Indication if the item is read or not.
     */
    var isRead: Boolean? = null,
    val shouldShowCloseButton: Boolean = true,
    /**
     * The index of the item in its array
     */
    var indexInArray: Int = -1,
    /**
     * The index of the item between all the playable items
     */
    var indexInTotalPlayables: Int = -1,
    var externalContentToShow: BlazeExternalContentToShow? = null,
    val adInfo: BlazeAdInfoModel? = null,
    val defaultAdsInfo: BlazeAdInfoModel? = null,
    var isDescriptionExpanded: Boolean = false,
    var descriptionScrollingPercentage: Float = 0.0f,
) {
    /**
     * Content is sealed, so a `when` over it can list every case; adding a new subtype makes each
     * exhaustive `when` without an `else` fail to compile until it handles the new case.
     */
    sealed class Content {
        /**
         * Represents a video content with a URL string, loading image URL string, bit rate and file size.
         */
        sealed class Video(
            open val urlString: String,
            open val loadingImageUrl: String?,
            open val bitRate: Float?,
            open val fileSize: Float?,
        ) : Content() {
            /**
             * Hls and Mp4 repeat the Video fields as overrides so each one is a data class with
             * its own equals, hashCode and copy over those four values.
             */
            data class Hls(
                override val urlString: String,
                override val loadingImageUrl: String?,
                override val bitRate: Float?,
                override val fileSize: Float?,
            ) : Video(urlString, loadingImageUrl, bitRate, fileSize)

            /**
             * Mp4 is the only content that toItemSummary turns into an ItemSummary; a new Video
             * subtype needs its own branch there.
             */
            data class Mp4(
                override val urlString: String,
                override val loadingImageUrl: String?,
                override val bitRate: Float?,
                override val fileSize: Float?,
            ) : Video(urlString, loadingImageUrl, bitRate, fileSize)
        }

        /**
         * Represents an image content with a URL string and duration.
         * @param urlString The URL of the image.
         * @param duration The duration of the image.
         */
        data class Image(val urlString: String, val duration: Double) : Content()
    }

    /**
     * This property returns the interaction model associated with the playable item.
     * It checks the type of the playable item and returns the corresponding interaction model.
     * If the playable item is an ad or a placeholder, it returns null.
     * If the playable item is a moment, it returns the interaction model of the moment.
     * If the playable item is a story page, it returns the interaction model of the page.
     * If the playable item is a video, it returns the interaction model of the video.
     */
    internal val interactionModel: InteractionModel?
        get() {
            // The `when` has no else branch, so it must name every Playable subtype. Ads and
            // placeholders carry no layout and give null.
            return when (itemType) {
                is Playable.PlayableAd -> null
                is Playable.PlayableMoment -> itemType.moment.interaction
                is Playable.PlayablePlaceholder -> null
                is Playable.PlayableStoryPage -> itemType.page.interaction
                is Playable.PlayableVideo -> itemType.video.interaction
            }
        }
}
