package pb

import android.widget.TextView
import com.telvidor.main.R
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import gg.SectionHeaderConfig

/** Puts a header with the config's title and description at the top of [section]. */
fun setHeaderConfig(section: Section, config: SectionHeaderConfig) {
    section.add(SectionHeaderItem(config))
}

/** Calls [action] with each item of the group. */
fun Group.forEachItem(action: (Item<*>) -> Unit) {
    for (position in 0 until itemCount) action(getItem(position))
}

/** Calls [onClick] with each item the user taps. */
fun GroupAdapter<*>.setOnItemClickListener(onClick: (Item<*>) -> Unit) {
    setOnItemClickListener { item, _ -> onClick(item) }
}

private class SectionHeaderItem(private val config: SectionHeaderConfig) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_section_header

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<TextView>(R.id.sectionTitle).setText(config.title)
        viewHolder.root.requireViewById<TextView>(R.id.sectionDescription).setText(config.description)
    }
}

/** The functions above under the object name the Rwc23 screens (settings, edit team, travel) call them by. */
object GroupieUtils {

    @JvmStatic
    fun forEachItem(group: Group, action: (Item<*>) -> Unit) = group.forEachItem(action)

    /** Hands each item of [adapter] that the user taps to [onClick]. */
    @JvmStatic
    fun itemClickEvents(adapter: GroupAdapter<*>, onClick: (Item<*>) -> Unit) = adapter.setOnItemClickListener(onClick)

    /** [itemClickEvents] under the name the Rwc23 settings call it by. */
    @JvmStatic
    fun setItemClickListener(adapter: GroupAdapter<*>, onClick: (Item<*>) -> Unit) = adapter.setOnItemClickListener(onClick)
}
