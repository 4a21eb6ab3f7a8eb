package header

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The Rwc23 video archive's heading, across the grid. */
class HeaderItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_video_archive_header

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
