package app.widget

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** The skeleton adapter's item comparison: placeholders are the same when they are equal. */
class SkeletonDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
