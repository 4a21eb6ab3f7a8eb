// Stand-in for Groupie (com.xwray.groupie, not served by the registry): the members that the
// screens call, written from their callers.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class GroupieViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
    var item: Item<*>? = null
        internal set
}
