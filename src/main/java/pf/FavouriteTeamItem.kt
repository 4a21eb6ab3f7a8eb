package pf

import android.widget.CheckedTextView
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import pa.Team

/** The user's favourite team atop the Rwc23 matches' filters, ticked while [isFavourite]; a tap calls [onClick]. */
class FavouriteTeamItem : Item<GroupieViewHolder>() {

    var isFavourite = false
    var team: Team? = null
    var onClick: () -> Unit = {}

    override fun getLayout(): Int = R.layout.item_match_filter

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<CheckedTextView>(R.id.tvFilterName).apply {
            text = team?.name
            isChecked = isFavourite
            setOnClickListener { onClick() }
        }
    }
}
