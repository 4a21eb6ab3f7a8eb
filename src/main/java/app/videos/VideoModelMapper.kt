package app.videos

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import content.show.Cacheable
import content.show.Playable
import content.show.PlayableItem

/**
 * Videos with no first content item, no url or no layer type are dropped, so the result can be
 * shorter than the input.
 */
internal fun List<VideoModel>.toUiModels(): List<PlayableItem> = mapNotNull { video ->
    val baseLayer = video.baseLayer
    val link = baseLayer.content.items.firstOrNull() ?: return@mapNotNull null
    val url = link.url ?: return@mapNotNull null
    val contentType = when (baseLayer.type) {
        BaseLayerType.VIDEO -> {
            val thumbnailUrl = video.thumbnail.image.url
            // The same first item as the link; only its cache key and TTL are used here.
            val cacheable = baseLayer.content.items.firstOrNull()
                ?.let { item -> Cacheable(item.url, item.cacheKey, item.cacheTtl) }
            PlayableItem.Content.Video2.Hls(
                url,
                thumbnailUrl,
                cacheable?.cacheKey,
                cacheable?.cacheTtl,
            )
        }

        BaseLayerType.IMAGE -> PlayableItem.Content.Image(url, video.duration)

        // An unknown layer type yields null, which drops the video.
        null -> null
    } ?: return@mapNotNull null
    PlayableItem(
        video.id,
        com.ixsafen.blazesdk.features.videos.models.ui.VideoModel,
        contentType,
        video.title,
        video.description,
        video.entryId,
        null,
        video.engagementUrl,
        video.shareDetails,
        isRead = false,
        isLiked = false,
        isMuted = false,
        customData = video.customData,
        externalId = video.externalId,
    )
}

/**
 * Wraps the model as a playable video for the item's playable field.
 */
private val VideoModel.VideoModel: Playable
    get() = Playable.PlayableVideo(this)
