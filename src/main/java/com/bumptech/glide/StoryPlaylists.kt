@file:JvmName("StoryPlaylists")

package com.bumptech.glide

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import content.show.BlazePlaylist
import content.show.Playable
import content.show.PlayableItem

/**
 * A story as the players' playlist: each page with media (the first item of its base layer, an
 * image shown for the page's duration or an MP4 video) is a playable; the playlist goes on at
 * the story's last played page.
 */
fun W(story: StoryModel): BlazePlaylist {
    val playables = story.pages.mapNotNull { page ->
        val item = page.baseLayer.layerGroup.items.firstOrNull() ?: return@mapNotNull null
        val content = when (page.baseLayer.type) {
            BaseLayerType.IMAGE -> PlayableItem.Content.Image(item.url, page.duration)
            BaseLayerType.VIDEO -> PlayableItem.Content.Video.Mp4(item.url, page.thumbnail.image.url, item.bitRate, item.fileSize)
            null -> return@mapNotNull null
        }
        PlayableItem(
            itemId = page.id,
            itemType = Playable.PlayableStoryPage(story, page),
            content = content,
            title = story.title,
            description = story.description,
            cta = page.cta,
            index = page.index,
            isLive = story.isLive,
            isSkippable = page.isSkippable,
            isRead = page.isRead,
            adInfo = story.adInfo,
            defaultAdsInfo = story.defaultAdsInfo,
        )
    }
    playables.forEachIndexed { index, playable -> playable.indexInArray = index }
    return BlazePlaylist(
        playlistId = story.id,
        playables = playables,
        lastPlayingPlayable = playables.getOrNull(story.lastPlayedPageIndex) ?: playables.firstOrNull(),
        isRead = story.isRead,
        adInfo = story.adInfo,
        bannerAdInfo = story.bannerAdInfo,
        defaultAdsInfo = story.defaultAdsInfo,
    )
}
