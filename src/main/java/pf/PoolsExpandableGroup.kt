package pf

import android.widget.CheckedTextView
import com.pl.rwc.core.data.entity.PoolEntity
import com.pl.rwc.core.data.filter.MatchesFilter
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import m9.ListStyle
import tb.SectionHeader

/** The Rwc23 matches' pool filters: a header and the row of the four pools, [adapter]. */
class PoolsExpandableGroup : Section() {

    val adapter = PoolsFilterRow()

    init {
        setHeader(SectionHeader().apply { style = ListStyle.MATCH_POOLS })
        add(adapter)
    }

    /** The four pools (A to D) as toggles, each ticked while chosen; a tap calls that pool's listener. */
    class PoolsFilterRow : Item<GroupieViewHolder>() {

        var poolsFilter: Collection<MatchesFilter<PoolEntity>> = emptyList()
        var onSelectFirst: () -> Unit = {}
        var onSelectSecond: () -> Unit = {}
        var onSelectThird: () -> Unit = {}
        var onSelectFourth: () -> Unit = {}

        /** Shows the filters set last. */
        fun refresh() = notifyChanged()

        override fun getLayout(): Int = R.layout.item_match_filter_pools

        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            val listeners = listOf(onSelectFirst, onSelectSecond, onSelectThird, onSelectFourth)
            listOf(R.id.bPoolA, R.id.bPoolB, R.id.bPoolC, R.id.bPoolD).forEachIndexed { index, id ->
                val filter = poolsFilter.elementAtOrNull(index)
                viewHolder.root.requireViewById<CheckedTextView>(id).apply {
                    text = filter?.model?.name
                    isChecked = filter?.isSelected == true
                    isEnabled = filter != null
                    setOnClickListener { listeners[index]() }
                }
            }
        }
    }
}
