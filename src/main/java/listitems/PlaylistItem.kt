package listitems

import android.widget.TextView
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A playlist of a CMS page: its title, across the grid; a tap plays its video [videoId]. */
class PlaylistItem(
    val videoId: Long,
    val title: String,
    val tags: List<String>,
    val references: List<String>,
) : Item<GroupieViewHolder>() {

    override fun getLayout() = R.layout.rwc_video_landing_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.requireViewById<TextView>(R.id.tvVideoLandingTitle).text = title
    }
}
