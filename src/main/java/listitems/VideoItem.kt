package listitems

import android.widget.TextView
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A video of a CMS page's list: its title, in one of the grid's two columns; a tap plays it. */
class VideoItem(
    val videoId: Long,
    val title: String,
    val tags: List<String>,
    val references: List<String>,
) : Item<GroupieViewHolder>() {

    override fun getLayout() = R.layout.rwc_video_landing_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.requireViewById<TextView>(R.id.tvVideoLandingTitle).text = title
    }

    override fun getSpanSize(spanCount: Int, position: Int) = 1
}
