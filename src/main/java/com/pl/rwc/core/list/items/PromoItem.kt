/*
 * Binds one promo into the item_promo row on each bind: the title falls back to the link text when
 * it has none, the image loads through Glide from the promo's image URL, and the row's click
 * listener is set again each time.
 */
package com.pl.rwc.core.list.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.pl.rwc.core.extensions.openUrl
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject
import pa.Promo

/** A promo across the list: its image and title; a tap opens its link (none without one). */
open class PromoItem @Inject constructor() : Item<GroupieViewHolder>() {

    /**
     * Set before the item is bound; while it is null, bind returns without touching the row's
     * views.
     */
    var promo: Promo? = null

    override fun getLayout(): Int = R.layout.item_promo

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val promo = promo ?: return
        val root = viewHolder.root
        root.requireViewById<TextView>(R.id.tvPromoTitle).text = promo.title ?: promo.linkText
        val image = root.requireViewById<ImageView>(R.id.imgPromo)
        Glide.with(image).load(promo.promoItem?.imageUrl).into(image)
        val link = promo.promoUrl
        // A null or empty link passes null here, which removes any listener a recycled row kept
        // from an earlier promo.
        root.setOnClickListener(link?.takeIf { it.isNotEmpty() }?.let { url -> View.OnClickListener { view -> openUrl(view.context, url) } })
    }
}
