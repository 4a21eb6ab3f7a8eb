package com.pl.rwc.barfinder.map.items

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telvidor.main.barfinder.R
import com.xwray.groupie.GroupieViewHolder

/** A distance in metres as the list shows it: metres below a kilometre, else kilometres. */
internal fun Context.distanceText(metres: Long?): String = when {
    metres == null -> ""
    metres < 1000 -> getString(R.string.bar_finder_distance_m, metres.toInt())
    else -> getString(R.string.bar_finder_distance_km, metres / 1000.0)
}

/** Fills the title and text row (layout item_bar_text); an empty part is hidden. */
internal fun GroupieViewHolder.bindText(title: String, body: String) {
    root.requireViewById<TextView>(R.id.barTextTitle).apply {
        text = title
        visibility = if (title.isBlank()) View.GONE else View.VISIBLE
    }
    root.requireViewById<TextView>(R.id.barTextBody).apply {
        text = body
        visibility = if (body.isBlank()) View.GONE else View.VISIBLE
    }
}

/**
 * Fills the icon and text row (layout item_bar_row); without an icon the text stands alone. Gives
 * the text, which takes the row's own taps (the list's click listener takes the row's).
 */
internal fun GroupieViewHolder.bindRow(text: String, icon: Int = 0): TextView {
    root.requireViewById<ImageView>(R.id.barRowIcon).apply {
        setImageResource(icon)
        visibility = if (icon == 0) View.GONE else View.VISIBLE
    }
    return root.requireViewById<TextView>(R.id.barRowText).also { it.text = text }
}
