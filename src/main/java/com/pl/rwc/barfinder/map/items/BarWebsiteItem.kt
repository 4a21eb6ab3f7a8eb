/*
 * Shows the bar's website in a row without an icon. A tap opens the address with a view intent if
 * some app resolves it, and a long press passes it to copy instead.
 */
package com.pl.rwc.barfinder.map.items

import android.content.Intent
import android.net.Uri
import com.pl.rwc.barfinder.domain.model.Bar
import com.telvidor.main.barfinder.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A bar's website: a tap opens it, a long press hands it to [copy]. */
class BarWebsiteItem(private val bar: Bar, private val copy: (String) -> Unit) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_bar_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val row = viewHolder.bindRow(bar.website)
        row.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(bar.website))
            if (intent.resolveActivity(it.context.packageManager) != null) it.context.startActivity(intent)
        }
        row.setOnLongClickListener {
            copy(bar.website)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }
}
