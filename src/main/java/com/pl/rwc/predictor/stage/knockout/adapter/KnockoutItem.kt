package com.pl.rwc.predictor.stage.knockout.adapter

import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.core.util.TimeFormatter
import com.pl.rwc.predictor.domain.entity.KnockoutEntity
import com.pl.rwc.predictor.stage.knockout.item.view.TeamView
import com.telvidor.main.predictor.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * A knockout fixture: its two teams, the predicted winner marked; a tapped team is handed to
 * [onTeamClick]. ([dateUtils] would format the fixture's date: the bracket's fixtures carry none.)
 */
class KnockoutItem(
    @Suppress("unused") private val dateUtils: TimeFormatter,
    private val entity: KnockoutEntity,
    private val onTeamClick: (KnockoutEntity, PoolCountryEntity) -> Unit,
) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.list_item_knockout

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        bindTeam(viewHolder.root.requireViewById(R.id.teamHome), entity.homeTeam)
        bindTeam(viewHolder.root.requireViewById(R.id.teamAway), entity.awayTeam)
    }

    private fun bindTeam(view: TeamView, team: PoolCountryEntity) {
        view.bindTeam(entity, team, entity.selectedTeam?.id == team.id)
        view.setOnClickListener { onTeamClick(entity, team) }
    }
}
