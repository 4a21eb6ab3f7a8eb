/*
 * Forwards each (position, duration) progress pair to the adapter for the pager's current page,
 * and does nothing when the player is inactive or no adapter is set.
 */
package app.blaze.ui

internal class SeekPositionHandler(private val fragment: PlayerFragment) {

    suspend operator fun invoke(seek: Pair<Long, Long>) {
        val (position, duration) = seek
        val binding = fragment.binding
        if (!fragment.isPlayerActive()) {
            return
        }
        val holder = fragment.videosAdapter ?: return

        holder.updatePlaybackPosition(
            position = binding.blazeVideosViewPager.currentItem,
            current = position,
            total = duration,
        )
    }
}
