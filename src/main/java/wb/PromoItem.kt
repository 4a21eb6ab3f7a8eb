package wb

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.pl.rwc.core.extensions.openUrl
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import pa.Promo

/**
 * A promo card: its image and title. With [opensLink], a tap opens the promo's link (none
 * happens when the promo has no link).
 */
class PromoItem(val promo: Promo, private val opensLink: Boolean) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_promo

    override fun getSpanSize(spanCount: Int, position: Int): Int = 1

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.root
        root.requireViewById<TextView>(R.id.tvPromoTitle).text = promo.title ?: promo.linkText
        val image = root.requireViewById<ImageView>(R.id.imgPromo)
        Glide.with(image).load(promo.promoItem?.imageUrl).into(image)
        val link = promo.promoUrl
        if (opensLink && !link.isNullOrEmpty()) {
            root.setOnClickListener { openUrl(it.context, link) }
        } else {
            root.setOnClickListener(null)
        }
    }
}
