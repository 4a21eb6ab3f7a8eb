/*
 * Rebuilds the trivia list on each bind: the container is emptied, then one padded TextView is
 * added per promo, showing its title or else its link text.
 */
package com.pl.rwc.core.list.items

import android.widget.LinearLayout
import android.widget.TextView
import com.pl.rwc.core.extensions.openUrl
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject
import pa.Promo

/** The trivia promos, one line each; a tapped one opens its link. */
class TriviaItem @Inject constructor() : Item<GroupieViewHolder>() {

    var promos: List<Promo> = emptyList()

    override fun getLayout(): Int = R.layout.item_home_trivia

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val list = viewHolder.root.requireViewById<LinearLayout>(R.id.triviaPromos)
        // Emptying first stops a recycled row from keeping the lines an earlier bind added.
        list.removeAllViews()
        promos.forEach { promo ->
            list.addView(TextView(list.context).apply {
                text = promo.title ?: promo.linkText
                setPadding(0, PADDING, 0, PADDING)
                promo.promoUrl?.takeIf { it.isNotEmpty() }?.let { url -> setOnClickListener { openUrl(it.context, url) } }
            })
        }
    }

    private companion object {
        /**
         * Raw pixels, since setPadding takes pixels: each line gets 12 px above and below on every
         * screen density.
         */
        const val PADDING = 12
    }
}
