package content.show

/**
 * This function finds the caption track associated with the playable item.
 * It checks the type of the playable item and returns the corresponding caption track.
 * If the playable item is an ad or a placeholder, it returns null.
 * @receiver The playable item for which to find the caption track.
 * @return The caption track associated with the playable item, or null if not found.
 */
/** The same lookup in the call form that some players use, `findVideoItem(item)`. */
@JvmName("findVideoItemOf")
internal fun findVideoItem(item: PlayableItem): CaptionsTrack? = item.findVideoItem()

internal fun PlayableItem.findVideoItem(): CaptionsTrack? {
    // Story pages count as caption tracks here, unlike in findMediaItem. Ads and placeholders
    // always give null.
    return when (val playable = itemType) {
        is Playable.PlayableMoment -> playable.moment
        is Playable.PlayableStoryPage -> playable.page
        is Playable.PlayableVideo -> playable.video
        is Playable.PlayableAd -> null
        is Playable.PlayablePlaceholder -> null
    }
}

/**
 * This function finds the media item associated with the playable item.
 * It checks the type of the playable item and returns the corresponding media item.
 * If the playable item is an ad, a placeholder or a story page, it returns null.
 * @param playableItem The playable item for which to find the media item.
 * @return The media item associated with the playable item, or null if not found.
 */
internal fun findMediaItem(playableItem: PlayableItem): VideoItemState? {
    // Story pages give null here even though findVideoItem returns the page, so a story page has
    // captions but no VideoItemState. Only moments and videos give a value.
    return when (val playable = playableItem.itemType) {
        is Playable.PlayableAd -> null
        is Playable.PlayableMoment -> playable.moment
        is Playable.PlayablePlaceholder -> null
        is Playable.PlayableStoryPage -> null
        is Playable.PlayableVideo -> playable.video
    }
}

/**
 * This function finds the source item associated with the playable item.
 * It checks the type of the playable item and returns the corresponding item asset.
 * If the playable item is an ad or a placeholder, it returns null.
 * @receiver The playable item for which to find the source item.
 * @return The source item associated with the playable item, or null if not found.
 */
/** The same lookup in the call form that some players use, `findSourceItem(item)`. */
@JvmName("findSourceItemOf")
internal fun findSourceItem(item: PlayableItem): ItemAsset? = item.findSourceItem()

internal fun PlayableItem.findSourceItem(): ItemAsset? {
    // For a story page this returns the story, not the page, unlike findVideoItem. Asset lookups
    // therefore work at story level.
    return when (val playable = itemType) {
        is Playable.PlayableAd -> null
        is Playable.PlayableMoment -> playable.moment
        is Playable.PlayablePlaceholder -> null
        is Playable.PlayableStoryPage -> playable.story
        is Playable.PlayableVideo -> playable.video
    }
}

/**
 * This function converts a playable item to an item summary.
 * It checks if the content of the playable item is a video and not an HLS video.
 * If so, it returns an item summary with the URL, bit rate, and file size.
 * Otherwise it returns null.
 * @receiver The playable item to convert.
 * @return The item summary associated with the playable item, or null if not applicable.
 */
internal fun PlayableItem.toItemSummary(): Cacheable? {
    // Only an Mp4 gives a summary. HLS is a manifest URL, so it gives null, and so does an Image,
    // through the else branch.
    return when (val content = content) {
        is PlayableItem.Content.Video -> when (content) {
            is PlayableItem.Content.Video.Hls -> null
            is PlayableItem.Content.Video.Mp4 -> {
                // bitRate and fileSize pass through as they are and may be null. The URL is never
                // null because urlString is non-null.
                Cacheable(
                    url = content.urlString,
                    bitRate = content.bitRate,
                    fileSize = content.fileSize,
                )
            }
        }

        else -> null
    }
}
