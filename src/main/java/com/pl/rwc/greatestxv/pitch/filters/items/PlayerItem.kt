/*
 * One row of the filter's player list, bound from a fixed Player snapshot. Each bind shows the
 * name, a circle-cropped headshot, and either the Add or the Remove button, chosen by isSelected.
 * The owner registers the three callbacks. Each click reads its listener field when it happens, so
 * a listener set after binding still fires, and a click with none set does nothing.
 */
package com.pl.rwc.greatestxv.pitch.filters.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pl.rwc.core.data.entity.greatestxv.Player
import com.pl.rwc.core.extensions.setImageUrl
import com.pl.rwc.greatestxv.GreatestXVIds
import com.telvidor.main.greatestxv.R
import com.bumptech.glide.request.RequestOptions
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A player of the filter's list: Add while he is not picked, Remove once he is; a tap shows his info. */
class PlayerItem(private val player: Player) : Item<GroupieViewHolder>() {

    /**
     * These are null until set; the clicks use ?.invoke, so an unset listener is simply skipped.
     */
    private var onAddClick: ((Player) -> Unit)? = null
    private var onInfoClick: ((Player) -> Unit)? = null
    private var onRemoveClick: ((Player) -> Unit)? = null

    fun setOnAddClickListener(listener: (Player) -> Unit) { onAddClick = listener }

    fun setOnInfoClickListener(listener: (Player) -> Unit) { onInfoClick = listener }

    fun setOnRemoveClickListener(listener: (Player) -> Unit) { onRemoveClick = listener }

    override fun getLayout(): Int = R.layout.item_greatestxv_player

    /**
     * Runs on every bind of a possibly recycled view. The click listeners are reattached each
     * time, so a row never keeps the previous item's player.
     */
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.root
        root.requireViewById<TextView>(GreatestXVIds.tvPlayerName).text = player.name
        root.requireViewById<ImageView>(GreatestXVIds.imgPlayerHeadshot).setImageUrl(player.imageUrl, RequestOptions().circleCrop())
        root.setOnClickListener { onInfoClick?.invoke(player) }
        root.requireViewById<View>(GreatestXVIds.btnPlayerAdd).apply {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
            visibility = if (player.isSelected) View.GONE else View.VISIBLE
            setOnClickListener { onAddClick?.invoke(player) }
        }
        root.requireViewById<View>(GreatestXVIds.btnPlayerRemove).apply {
            visibility = if (player.isSelected) View.VISIBLE else View.GONE
            setOnClickListener { onRemoveClick?.invoke(player) }
        }
    }
}
