package com.pl.rwc.garremex.timeline.items

import com.pl.rwc.core.data.entity.timeline.TimelineEntity
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A card shown: when, which card and to which team. */
class CardItem(val entity: TimelineEntity.Card) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_timeline_event

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = viewHolder.bindEvent(entity.time, entity.label, entity.team)
}
