// Stand-in for the video-stories kit's conversion of a loaded custom native ad into an item of
// its players (not in the tree): the ad's image or video as the item's content.
package com.ixsafen.blazesdk.ads.custom_native.models

import content.show.Playable
import content.show.PlayableItem
import java.util.UUID

/** How long an image ad stays on screen, in seconds. */
private const val AD_IMAGE_DURATION_SECONDS = 5.0

/** [isCloseButtonVisible]: whether the player's close button shows over the ad. */
internal fun toPlayableItem(
    nativeAdModel: BlazeGoogleCustomNativeAdModel,
    isCloseButtonVisible: Boolean,
): PlayableItem = PlayableItem(
    itemId = UUID.randomUUID().toString(),
    itemType = Playable.PlayableAd(nativeAdModel),
    content = when (val content = nativeAdModel.content) {
        is BlazeGoogleCustomNativeAdModel.Content.Image ->
            PlayableItem.Content.Image(content.url, AD_IMAGE_DURATION_SECONDS)
        is BlazeGoogleCustomNativeAdModel.Content.Video ->
            PlayableItem.Content.Video.Mp4(content.url, null, null, null)
    },
    shouldShowCloseButton = isCloseButtonVisible,
)
