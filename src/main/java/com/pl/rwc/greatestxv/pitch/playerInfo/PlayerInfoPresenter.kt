/*
 * Drives the player-info dialog. loadPlayer fetches the event squads, keeps the member with the
 * matching id as info and shows it. addPlayer and removePlayer then write a new team into the
 * shared holder and close the dialog. setIsSelected has to be called before loadPlayer, because
 * loadPlayer reads it to choose between the Add and Remove buttons. unload cancels any fetch still
 * pending.
 */
package com.pl.rwc.greatestxv.pitch.playerInfo

import com.pl.library.cms.rugby.data.models.squads.SquadsResponse
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.entity.greatestxv.Player
import com.pl.rwc.core.util.Logger
import com.pl.rwc.greatestxv.model.GreatestXVTeam
import com.pl.rwc.greatestxv.model.GreatestXVTeamHolder
import java.util.Locale
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tournament.Tournament

/**
 * Shows one player of the tournament's squads and adds him to, or removes him from, the team held
 * by [GreatestXVTeamHolder] (the one the pitch shows).
 */
class PlayerInfoPresenter @Inject constructor(
    private val view: PlayerInfoView,
    private val rugbyApiService: RugbyApiService,
    private val teamHolder: GreatestXVTeamHolder,
) {

    private var isSelected = false
    private var info: SquadPlayerInfo? = null
    private var call: Call<SquadsResponse>? = null

    fun setIsSelected(selected: Boolean) {
        isSelected = selected
    }

    fun loadPlayer(playerId: String?) {
        // The buttons are set before the null check, so even a null id gets the right one.
        if (isSelected) view.showRemoveHideAdd() else view.showAddHideRemove()
        if (playerId == null) return
        // Cancels an earlier fetch so that only the latest request is live.
        call?.cancel()
        call = rugbyApiService.getEventSquads(Tournament.Rwc23.id.toString(), Locale.getDefault().language).also {
            it.enqueue(object : Callback<SquadsResponse> {
                override fun onResponse(call: Call<SquadsResponse>, response: Response<SquadsResponse>) {
                    // Searches every squad and takes the first one that holds the id. A null body,
                    // or no squad with the id, leaves found null.
                    val found = response.body()?.squads.orEmpty().firstNotNullOfOrNull { squad ->
                        squad.players.orEmpty().firstOrNull { it.player.id == playerId }?.let { SquadPlayerInfo(squad, it) }
                    }
                    if (found == null) {
                        Logger.debug("Greatest XV player $playerId not found: HTTP ${response.code()}")
                        return
                    }
                    // info is replaced only on a match; a miss keeps whatever was there before.
                    info = found
                    view.showPlayerInfo(found)
                }

                override fun onFailure(call: Call<SquadsResponse>, t: Throwable) {
                    if (!call.isCanceled) Logger.debug("Greatest XV player not loaded: $t")
                }
            })
        }
    }

    /** [position]: the pitch slot, 1 to 15; without one the player takes the first free slot. */
    fun addPlayer(playerId: String?, position: Int) {
        // Ignores the add unless info belongs to this id, for example while the fetch is still
        // pending or after it missed.
        val player = info?.takeIf { it.id() == playerId } ?: return
        val team = teamHolder.team
        // The player is first taken out of any slot he already holds, so adding him again moves
        // him instead of duplicating him.
        val others = team.selectedPlayers.filterValues { it.id != player.id() }
        // A position outside 1 to 15 falls back to the lowest free slot. For example, with slots 1
        // and 2 taken and position 0, he goes to slot 3. If all 15 slots belong to others, nothing
        // changes and the dialog stays open.
        val slot = position.takeIf { it in 1..GreatestXVTeam.TEAM_SIZE }
            ?: (1..GreatestXVTeam.TEAM_SIZE).firstOrNull { it !in others } ?: return
        // The new Player carries SquadPlayerInfo's headshot and flag, which are always null.
        teamHolder.team = GreatestXVTeam(
            others + (slot to Player(player.id(), player.playerName(), player.headshotUrl(), player.teamFlagUrl(), isSelected = true))
        )
        view.closeDialog()
    }

    fun removePlayer(playerId: String?, position: Int) {
        val team = teamHolder.team
        // position is not read; every slot whose player has this id is cleared, and the dialog
        // closes even if none matched.
        teamHolder.team = GreatestXVTeam(team.selectedPlayers.filterValues { it.id != playerId })
        view.closeDialog()
    }

    fun unload() {
        // Clearing call as well means a later unload has nothing left to cancel.
        call?.cancel()
        call = null
    }
}
