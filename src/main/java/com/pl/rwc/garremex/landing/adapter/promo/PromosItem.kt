/*
 * Renders all promos inside one list item. Each bind rebuilds the item's LinearLayout with one
 * text row per promo, in iteration order, and passes each tap to onClick.
 */
package com.pl.rwc.garremex.landing.adapter.promo

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.pl.rwc.core.domain.entities.PromoEntity
import com.pl.rwc.garremex.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The match centre's promos, one a row; a tapped promo goes to [onClick]. */
class PromosItem(
    private val promos: Collection<PromoEntity>,
    private val onClick: (PromoEntity) -> Unit,
) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_garremex_list

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val rows = viewHolder.root.findViewById<LinearLayout>(R.id.llRows)
        // Bind can run again on a recycled view, so the old rows are removed first; otherwise
        // promos would pile up.
        rows.removeAllViews()
        promos.forEach { promo ->
            val row = LayoutInflater.from(rows.context).inflate(R.layout.item_garremex_row, rows, false) as TextView
            row.text = promo.title
            row.setOnClickListener { onClick(promo) }
            rows.addView(row)
        }
    }
}
