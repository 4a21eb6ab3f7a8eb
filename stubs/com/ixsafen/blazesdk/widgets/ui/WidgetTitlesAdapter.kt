// Stand-in for the video-stories kit's list of a widget's items (not in the tree): one title a
// row; a tapped row hands its item to the widget.
package com.ixsafen.blazesdk.widgets.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class WidgetTitlesAdapter<T>(
    private val titleOf: (T) -> String,
    private val onItemClicked: (T) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<T> = emptyList()

    fun show(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(16, 16, 16, 16) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = titleOf(item)
        holder.itemView.setOnClickListener { onItemClicked(item) }
    }
}
