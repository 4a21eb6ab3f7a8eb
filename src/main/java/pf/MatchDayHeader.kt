package pf

import android.widget.TextView
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A day's heading in the Rwc23 matches list: the weekday and the date. */
class MatchDayHeader : Item<GroupieViewHolder>() {

    var day: String = ""
    var date: String = ""

    override fun getLayout(): Int = R.layout.item_match_day_header

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<TextView>(R.id.tvDay).text = day
        viewHolder.root.requireViewById<TextView>(R.id.tvDate).text = date
    }
}
