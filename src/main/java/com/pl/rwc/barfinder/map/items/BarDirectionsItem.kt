package com.pl.rwc.barfinder.map.items

import android.content.Intent
import android.net.Uri
import android.view.View
import com.pl.rwc.barfinder.domain.model.Bar
import com.telvidor.main.barfinder.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A bar page's first row: Back (to the list it came from) and Directions (the bar's place in a maps app). */
class BarDirectionsItem(private val bar: Bar, private val goBack: (Boolean) -> Unit) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_bar_directions

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<View>(R.id.barBack).setOnClickListener { goBack(true) }
        viewHolder.root.requireViewById<View>(R.id.barDirections).setOnClickListener {
            val (latitude, longitude) = bar.location
            val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude(${Uri.encode(bar.name)})")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(it.context.packageManager) != null) it.context.startActivity(intent)
        }
    }
}
