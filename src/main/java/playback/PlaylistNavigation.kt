package playback

import player.PlaylistItem

/**
 * The item after the video [videoId] in [items]; the first item when the video is not in the
 * list, null after the last one.
 */
fun nextPlaylistItem(videoId: Long, items: List<PlaylistItem>): PlaylistItem? {
    val index = items.indexOfFirst { it.id == videoId }
    return if (index < 0) items.firstOrNull() else items.getOrNull(index + 1)
}
