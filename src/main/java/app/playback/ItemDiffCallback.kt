/*
 * Two playable items are the same entry when itemId matches and unchanged when equal. Any other
 * element type fails the cast.
 */
package app.playback

import androidx.recyclerview.widget.DiffUtil
import content.show.PlayableItem

object ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return old as PlayableItem == new as PlayableItem
    }

    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return (old as PlayableItem).itemId == (new as PlayableItem).itemId
    }
}
