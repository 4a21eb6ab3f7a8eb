/*
 * Fills the four pool buttons of the table header, marks the chosen pool, and reports taps to a
 * callback without changing the mark itself.
 */
package com.pl.rwc.main.home.list

import android.widget.TextView
import com.pl.rwc.core.domain.entities.Pool
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The pool table's header: the four pools, [selectedPool] marked; a tapped pool is handed to [onPoolSelected]. */
class PoolHeaderItem(
    private val selectedPool: Pool,
    private val onPoolSelected: (Pool) -> Unit,
) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_home_pool_header

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val buttons = listOf(R.id.tvPoolA, R.id.tvPoolB, R.id.tvPoolC, R.id.tvPoolD)
        // zip pairs the pools, in declaration order, with the four button ids. Pools after the
        // fourth are dropped, and if there are fewer than four pools, the buttons without one are
        // left as they are.
        Pool.values().zip(buttons).forEach { (pool, id) ->
            viewHolder.root.requireViewById<TextView>(id).apply {
                text = pool.label
                // This drives the layout's selected state, so exactly the chosen pool shows as
                // marked.
                isSelected = pool == selectedPool
                setOnClickListener { onPoolSelected(pool) }
            }
        }
    }
}
