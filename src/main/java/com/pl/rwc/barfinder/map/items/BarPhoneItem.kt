/*
 * Shows the bar's phone number in a row without an icon. A tap on the text builds a dial intent
 * from tel: plus the number.
 */
package com.pl.rwc.barfinder.map.items

import android.content.Intent
import android.net.Uri
import com.pl.rwc.barfinder.domain.model.Bar
import com.telvidor.main.barfinder.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A bar's phone number; a tap opens the dialler with it. */
class BarPhoneItem(private val bar: Bar) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_bar_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val row = viewHolder.bindRow(bar.phone)
        row.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${bar.phone}"))
            // Without the resolve check, startActivity would throw ActivityNotFoundException where
            // no app handles the dial intent.
            if (intent.resolveActivity(it.context.packageManager) != null) it.context.startActivity(intent)
        }
    }
}
