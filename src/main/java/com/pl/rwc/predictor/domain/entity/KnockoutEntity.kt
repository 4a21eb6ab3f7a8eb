package com.pl.rwc.predictor.domain.entity

import androidx.annotation.ColorRes
import com.pl.rwc.core.data.entity.PoolCountryEntity

/**
 * One knockout fixture of the bracket: its two teams, the line under each (where the team comes
 * from), and the colour that marks the fixture's selected team; [id] names the fixture in the
 * bracket ("QF1" ...), [selectedTeam] is the team predicted to win it.
 */
data class KnockoutEntity(
    val homeTeam: PoolCountryEntity,
    val awayTeam: PoolCountryEntity,
    val homeSubtitle: String,
    val awaySubtitle: String,
    @ColorRes val colorRes: Int,
    val id: String = "",
    val selectedTeam: PoolCountryEntity? = null,
)
