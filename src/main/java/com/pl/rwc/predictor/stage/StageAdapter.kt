package com.pl.rwc.predictor.stage

import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/** A stage's list: its header first, then its items, whichever is added first. */
class StageAdapter : GroupAdapter<GroupieViewHolder>() {

    private var header: Group? = null
    private var items: Group? = null

    fun addItemAdapter(group: Group) {
        items = group
        update(listOfNotNull(header, items))
    }

    fun addHeaderAdapter(group: Group) {
        header = group
        update(listOfNotNull(header, items))
    }

    /** Shows the groups' items anew. */
    fun refresh() = notifyDataSetChanged()
}
