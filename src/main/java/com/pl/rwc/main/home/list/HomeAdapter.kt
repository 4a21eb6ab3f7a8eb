package com.pl.rwc.main.home.list

import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/** The home screen's one list: its sections, in the order given, on a grid of two spans. */
class HomeAdapter(sections: List<Group>) : GroupAdapter<GroupieViewHolder>() {

    init {
        spanCount = 2
        sections.forEach(::add)
    }
}
