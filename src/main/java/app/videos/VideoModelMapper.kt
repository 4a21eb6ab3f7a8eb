/*
 * Maps VideoModel items to PlayableItem entries and drops any whose base layer has no items or no
 * type. Video layers become HLS content with the poster as thumbnail and the first item's bit rate
 * and file size. Image layers keep the video's duration. Each result starts unread and wraps its
 * source model as a PlayableVideo.
 */
package app.videos

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import content.show.Cacheable
import content.show.Playable
import content.show.PlayableItem

internal fun List<VideoModel>.toUiModels(): List<PlayableItem> = mapNotNull { video ->
    val baseLayer = video.baseLayer
    // A video with an empty layer group yields null here, so mapNotNull drops it.
    val link = baseLayer.layerGroup.items.firstOrNull() ?: return@mapNotNull null
    val url = link.url
    val contentType = when (baseLayer.type) {
        BaseLayerType.VIDEO -> {
            val thumbnailUrl = video.poster.url
            // The same first item as the link; only its bit rate and size are used here.
            val cacheable = baseLayer.layerGroup.items.firstOrNull()
                ?.let { item -> Cacheable(item.url, item.bitRate, item.fileSize) }
            PlayableItem.Content.Video.Hls(
                url,
                thumbnailUrl,
                cacheable?.bitRate,
                cacheable?.fileSize,
            )
        }

        BaseLayerType.IMAGE -> PlayableItem.Content.Image(url, video.duration)

        // A missing layer type gives null content, which the elvis below turns into a skipped
        // video.
        null -> null
    } ?: return@mapNotNull null
    PlayableItem(
        itemId = video.id,
        itemType = video.VideoModel,
        content = contentType,
        title = video.title,
        subtitle = video.subtitle,
        description = video.description,
        assetsExpiryTime = video.assetsExpiryTime,
        cta = video.cta,
        isRead = false,
        adInfo = video.adInfo,
        defaultAdsInfo = video.defaultAdsInfo,
    )
}

private val VideoModel.VideoModel: Playable
    get() = Playable.PlayableVideo(this)
