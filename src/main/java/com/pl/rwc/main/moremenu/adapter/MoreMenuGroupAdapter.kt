package com.pl.rwc.main.moremenu.adapter

import com.pl.rwc.main.moremenu.adapter.section.MoreMenuSection
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

/** The more menu's list: its one section of groups. */
class MoreMenuGroupAdapter @Inject constructor(section: MoreMenuSection) : GroupAdapter<GroupieViewHolder>() {
    init {
        add(section)
    }
}
