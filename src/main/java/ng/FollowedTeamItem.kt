package ng

import android.widget.CheckBox
import android.widget.TextView
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import pa.Team2

/** One team of the followed-teams list: its name and whether it is followed (the favourite always is). */
class FollowedTeamItem(val team: Team2, val isFavourite: Boolean) : Item<GroupieViewHolder>() {

    var followed: Boolean = isFavourite
    private var onItemClick: ((Item<*>) -> Unit)? = null

    /** Called when the item's follow box is tapped. */
    fun setOnItemClickListener(listener: (Item<*>) -> Unit) {
        onItemClick = listener
    }

    override fun getLayout(): Int = R.layout.item_followed_team

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<TextView>(R.id.teamName).text = team.name
        viewHolder.root.requireViewById<CheckBox>(R.id.followed).apply {
            isChecked = followed
            isEnabled = !isFavourite
            setOnClickListener { onItemClick?.invoke(this@FollowedTeamItem) }
        }
    }
}
