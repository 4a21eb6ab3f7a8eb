/*
 * Maps moments to playable items in input order. Only the first item of each base layer's group is
 * used. A moment is dropped when that item is missing or the layer type is null. Image moments
 * keep their duration. Video moments add the poster as loading image, plus bit rate and file size.
 */
package moments.widgets

import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType
import content.show.Cacheable
import content.show.Playable
import content.show.PlayableItem

internal object MomentWidgetMapper {
    fun mapToWidgetModels(
        moments: List<MomentModel>
    ): ArrayList<PlayableItem> {
        // Example: moments [image with URL, video with empty item list, moment with null type]
        // give a list holding only the image item.
        val orderedItems = ArrayList<PlayableItem>()
        moments.forEach { moment ->
            val baseLayer = moment.baseLayer
            val momentType = baseLayer.type
            // A null URL skips the when below, so the moment yields no content whatever its type.
            val url = baseLayer.layerGroup.items.firstOrNull()?.url
            val content = url?.let {
                when (momentType) {
                    BaseLayerType.IMAGE -> PlayableItem.Content.Image(
                        urlString = it,
                        duration = moment.duration
                    )

                    BaseLayerType.VIDEO -> {
                        val thumbnailImageUrl = moment.poster.url
                        // Reads the same first item as the URL above, so it is non-null here
                        // whenever the URL is.
                        val cachable = baseLayer.layerGroup.items.firstOrNull()?.let { item ->
                            Cacheable(
                                url = item.url,
                                bitRate = item.bitRate,
                                fileSize = item.fileSize
                            )
                        }
                        PlayableItem.Content.Video.Mp4(
                            urlString = it,
                            loadingImageUrl = thumbnailImageUrl,
                            bitRate = cachable?.bitRate,
                            fileSize = cachable?.fileSize
                        )
                    }

                    // A null layer type gives null content, which drops the moment below.
                    null -> null
                }
            }
            // Skipped moments leave no gap, so output indices need not match input indices.
            if (content != null) {
                orderedItems.add(
                    PlayableItem(
                        itemId = moment.id,
                        itemType = Playable.PlayableMoment(moment),
                        content = content,
                        title = moment.title,
                        subtitle = moment.subtitle,
                        description = moment.description,
                        assetsExpiryTime = moment.assetsExpiryTime,
                        cta = moment.cta,
                        defaultAdsInfo = moment.defaultAdsInfo
                    )
                )
            }
        }
        // A new list is built on each call, so callers own the result.
        return orderedItems
    }
}
