/*
 * An immutable snapshot of the team; presenters change the team by building a new instance.
 */
package com.pl.rwc.greatestxv.model

import com.pl.rwc.core.data.entity.greatestxv.Player

/** The players picked so far, by pitch position (1 to 15). */
data class GreatestXVTeam(val selectedPlayers: Map<Int, Player> = emptyMap()) {

    /**
     * With 12 players picked, 15 - 12 gives 3; it reaches 0 exactly when isComplete is true.
     */
    val playersRequired: Int get() = TEAM_SIZE - selectedPlayers.size

    fun isComplete() = selectedPlayers.size == TEAM_SIZE

    fun captain(): Player? = selectedPlayers.values.firstOrNull { it.isCaptain }

    companion object {
        const val TEAM_SIZE = 15
    }
}
