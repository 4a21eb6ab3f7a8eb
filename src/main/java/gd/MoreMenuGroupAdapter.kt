package gd

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import hd.GroupsSection
import javax.inject.Inject

/** The Rwc23 more menu's list: its one section of groups. */
class MoreMenuGroupAdapter @Inject constructor(section: GroupsSection) : GroupAdapter<GroupieViewHolder>() {
    init {
        add(section)
    }
}
