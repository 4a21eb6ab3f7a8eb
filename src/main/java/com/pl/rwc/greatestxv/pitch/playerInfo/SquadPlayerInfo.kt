package com.pl.rwc.greatestxv.pitch.playerInfo

import com.pl.library.cms.rugby.data.models.squads.Squad
import com.pl.library.cms.rugby.data.models.player.SquadPlayer

/**
 * What the event squads tell of one player: name, country, position and career matches. The API
 * gives no headshot, flag, points, tries or event figures, so those stay empty.
 */
class SquadPlayerInfo(private val squad: Squad, private val member: SquadPlayer) {

    fun id(): String = member.player.id
    fun playerName(): String = member.player.name.display.orEmpty()
    fun countryName(): String = squad.team.name.orEmpty()
    fun positionName(): String = member.positionLabel
    fun careerMatches(): String = member.history.matches.toString()
    fun careerPoints(): String = ""
    fun careerTries(): String = ""
    fun eventMatches(): String = ""
    fun eventPoints(): String = ""
    fun eventTries(): String = ""
    fun headshotUrl(): String? = null
    fun teamFlagUrl(): String? = null
    fun isPopular(): Boolean = false
}
