// Stand-in for Groupie (com.xwray.groupie, not served by the registry): the members that the
// screens call, written from their callers.
package com.xwray.groupie

import android.view.View

fun interface OnItemClickListener {
    fun onItemClick(item: Item<*>, view: View)
}
