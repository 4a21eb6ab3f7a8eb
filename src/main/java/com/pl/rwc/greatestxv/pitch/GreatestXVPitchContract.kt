package com.pl.rwc.greatestxv.pitch

import com.pl.rwc.core.data.entity.greatestxv.Player
import com.pl.rwc.greatestxv.model.GreatestXVTeam

/** The pitch screen as its presenter drives it. */
interface GreatestXVPitchContract {

    fun updateTeam(selectedGreatestXVTeam: GreatestXVTeam)

    fun setPlayers(players: List<Player>)

    /** [countriesResourceIds]: the string resources of the countries' names. */
    fun setCountries(countriesResourceIds: List<Int>)

    fun openPlayerInfo(squadPlayerEntity: Player, pitchPosition: Int)
}
