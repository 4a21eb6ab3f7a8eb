package tb

import android.widget.TextView
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import m9.ListStyle

/** A section's header in a list: the title of its [style], across the whole row. */
class SectionHeader : Item<GroupieViewHolder>() {

    var style: ListStyle = ListStyle.PLAY

    override fun getLayout(): Int = R.layout.item_list_section_header

    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<TextView>(R.id.tvSectionTitle).setText(style.title)
    }
}
