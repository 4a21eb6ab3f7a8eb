package moments

import androidx.media3.ui.TimeBar

/**
 * A moment's seek bar scrubbing: the video pauses while the thumb is dragged and seeks where it is
 * let go, then plays on; a cancelled drag only plays on.
 */
class MomentsScrubListener(private val holder: MomentsViewHolder) : TimeBar.OnScrubListener {

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        holder.item?.let { holder.listener.playerPaused(it) }
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        timeBar.setPosition(position)
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        val item = holder.item ?: return
        if (!canceled) holder.listener.onSeek(item, position)
        holder.listener.playerStarted(item)
    }
}
