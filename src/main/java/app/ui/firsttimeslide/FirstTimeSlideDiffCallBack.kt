package app.ui.firsttimeslide

import androidx.recyclerview.widget.DiffUtil
import slide.PlayerFirstTimeSlideItem

/** The first-time slide's items are plain values: an item is the same item when it is equal. */
internal object FirstTimeSlideDiffCallBack : DiffUtil.ItemCallback<PlayerFirstTimeSlideItem>() {
    override fun areItemsTheSame(oldItem: PlayerFirstTimeSlideItem, newItem: PlayerFirstTimeSlideItem): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: PlayerFirstTimeSlideItem, newItem: PlayerFirstTimeSlideItem): Boolean = oldItem == newItem
}
