package com.pl.rwc.core.list.items

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A promo of one of the app's own features: its title, and a button that opens [activity]. */
abstract class FeaturePromoItem(
    @StringRes private val title: Int,
    private val activity: Class<out Activity>,
) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_home_feature_promo

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<TextView>(R.id.tvFeatureTitle).setText(title)
        viewHolder.root.requireViewById<Button>(R.id.bFeatureOpen).setOnClickListener {
            it.context.startActivity(Intent(it.context, activity))
        }
    }
}
