/*
 * Builds a row of sponsor logos anew on each bind, from the sponsors set on the item. Each logo
 * shares the strip's width equally and loads its image through Glide. The class is open, and the
 * worldwide partners' strip reuses it, with its layout, unchanged.
 */
package com.pl.rwc.main.home.list

import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.pl.rwc.core.domain.entities.Sponsor
import com.pl.rwc.core.extensions.openUrl
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject

/** A strip of sponsors' logos; a tapped logo opens the sponsor's page. */
open class OfficialSponsorsItem @Inject constructor() : Item<GroupieViewHolder>() {

    /**
     * Must be set before the item is bound, because bind reads it each time.
     */
    var sponsors: List<Sponsor> = emptyList()

    override fun getLayout(): Int = R.layout.item_home_sponsors

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val strip = viewHolder.root.requireViewById<LinearLayout>(R.id.sponsorsStrip)
        // A recycled holder still holds the logos of its last bind, and without this they would
        // pile up.
        strip.removeAllViews()
        val size = strip.resources.getDimensionPixelSize(R.dimen.rwc_home_sponsor_size)
        sponsors.forEach { sponsor ->
            val logo = ImageView(strip.context).apply {
                contentDescription = sponsor.name
                scaleType = ImageView.ScaleType.FIT_CENTER
                setBackgroundResource(R.color.rwc_surface)
                // Only a sponsor with a URL gets a listener, so a logo without one does nothing
                // when tapped.
                sponsor.url?.let { url -> setOnClickListener { openUrl(it.context, url) } }
            }
            // Width 0 with weight 1 splits the strip evenly: four sponsors get a quarter each, all
            // at the fixed height.
            strip.addView(logo, LinearLayout.LayoutParams(0, size, 1f))
            Glide.with(logo).load(sponsor.logoUrl).into(logo)
        }
    }
}
