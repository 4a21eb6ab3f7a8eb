package pf

import android.widget.CheckedTextView
import com.pl.rwc.core.data.filter.MatchesFilter
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import pa.Team

/** A team the Rwc23 matches can be filtered by, ticked while it is chosen; a tap tells [setOnSelected]'s listener. */
class CountryFilterItem : Item<GroupieViewHolder>() {

    lateinit var filter: MatchesFilter<Team>
    private var onSelected: () -> Unit = {}

    fun setOnSelected(listener: () -> Unit) {
        onSelected = listener
    }

    override fun getLayout(): Int = R.layout.item_match_filter

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<CheckedTextView>(R.id.tvFilterName).apply {
            text = filter.model.name
            isChecked = filter.isSelected
            setOnClickListener { onSelected() }
        }
    }
}
