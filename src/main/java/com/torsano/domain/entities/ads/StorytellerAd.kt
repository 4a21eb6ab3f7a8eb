/*
 * Models an ad that shows either an image or a video, deciding which from whether `video` is set.
 * The factories each fill one media field and leave the other null. `trackingPixels` is
 * `@Transient`, so it is left out of serialization and comes back as an empty list after decoding.
 */
package com.torsano.domain.entities.ads

import androidx.annotation.Keep
import com.torsano.remote.ads.StorytellerAdTrackingPixel
import com.torsano.remote.dtos.PageType
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Keep
data class StorytellerAd(
    val id: String,
    val advertiserName: String? = null,
    @Transient
    val trackingPixels: List<StorytellerAdTrackingPixel> = emptyList(),
    val image: String? = null,
    val video: String? = null,
    val duration: Int = 5,
    val playcardUrl: String? = null,
    val storytellerAdAction: StorytellerAdAction?
) {

    /**
     * The ad counts as VIDEO only when `video` is non-null and non-empty, and as IMAGE in every
     * other case, even if `image` is also null.
     */
    internal val type: PageType
        get() = if (video.isNullOrEmpty()) PageType.IMAGE else PageType.VIDEO

    /**
     * A missing URL becomes "" rather than null. For example, with `video` = "" and `image` =
     * null, the type is IMAGE and the result is "".
     */
    internal val url: String
        get() = when (type) {
            PageType.IMAGE -> image
            PageType.VIDEO -> video
            else -> null
        } ?: ""

    companion object {
        fun createImageAd(
            id: String,
            advertiserName: String? = null,
            trackingPixels: List<StorytellerAdTrackingPixel> = emptyList(),
            image: String,
            duration: Int = 5,
            playcardUrl: String? = null,
            action: StorytellerAdAction? = null,
        ): StorytellerAd {
            // When no `playcardUrl` is given, the image URL is used as the playcard.
            return StorytellerAd(
                id = id,
                advertiserName = advertiserName,
                trackingPixels = trackingPixels,
                image = image,
                video = null,
                duration = duration,
                playcardUrl = playcardUrl ?: image,
                storytellerAdAction = action,
            )
        }

        fun createVideoAd(
            id: String,
            advertiserName: String? = null,
            trackingPixels: List<StorytellerAdTrackingPixel> = emptyList(),
            video: String,
            duration: Int = 0,
            playcardUrl: String? = null,
            action: StorytellerAdAction? = null,
        ): StorytellerAd {
            // Here `duration` defaults to 0, not 5 as for image ads, and `playcardUrl` has no
            // fallback, so it stays null if omitted.
            return StorytellerAd(
                id = id,
                advertiserName = advertiserName,
                trackingPixels = trackingPixels,
                image = null,
                video = video,
                duration = duration,
                playcardUrl = playcardUrl,
                storytellerAdAction = action,
            )
        }
    }
}
