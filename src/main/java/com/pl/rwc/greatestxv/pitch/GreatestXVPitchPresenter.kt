package com.pl.rwc.greatestxv.pitch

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
 * Builds the Greatest XV on the pitch: the players to pick from are the tournament's squads (the
 * rugby API's event squads); a tapped slot is the position a picked player takes, or leaves.
 */
class GreatestXVPitchPresenter @Inject constructor(
    private val view: GreatestXVPitchContract,
    private val rugbyApiService: RugbyApiService,
    private val teamHolder: GreatestXVTeamHolder,
) {

    private var team by teamHolder::team
    private var players: List<Player> = emptyList()
    private var selectedPosition = NO_POSITION
    private var call: Call<SquadsResponse>? = null

    fun load() {
        call?.cancel()
        call = rugbyApiService.getEventSquads(Tournament.Rwc23.id.toString(), Locale.getDefault().language).also {
            it.enqueue(object : Callback<SquadsResponse> {
                override fun onResponse(call: Call<SquadsResponse>, response: Response<SquadsResponse>) {
                    val squads = response.body()?.squads
                    if (squads == null) {
                        Logger.debug("Greatest XV players not loaded: HTTP ${response.code()}")
                        return
                    }
                    players = squads.flatMap { squad ->
                        squad.players.orEmpty().map { member ->
                            Player(member.player.id, member.player.name.display.orEmpty(), null, null)
                        }
                    }
                    // The squads name their teams, but no string resource names a country.
                    view.setCountries(emptyList())
                    render()
                }

                override fun onFailure(call: Call<SquadsResponse>, t: Throwable) {
                    if (!call.isCanceled) Logger.debug("Greatest XV players not loaded: $t")
                }
            })
        }
    }

    fun start() = view.updateTeam(team)

    /** [position]: the tapped slot, 1 to 15. */
    fun selectPlayer(position: Int) {
        selectedPosition = position
        render()
    }

    fun selectCountry(countryId: Int?) = render()

    fun addPlayer(player: Player) {
        if (selectedPosition == NO_POSITION) return
        // A player stands in one position only: picked again, he moves to the selected one.
        team = GreatestXVTeam(
            team.selectedPlayers.filterValues { it.id != player.id } + (selectedPosition to player.copy(isSelected = true))
        )
        render()
    }

    fun removePlayer() {
        team = GreatestXVTeam(team.selectedPlayers - selectedPosition)
        render()
    }

    fun showPlayerInfo(player: Player) = view.openPlayerInfo(player, selectedPosition)

    /** The held team was changed elsewhere (the player-info dialog): shown again. */
    fun teamChanged() = render()

    fun unload() {
        call?.cancel()
        call = null
    }

    /** The team, then the players to pick from, each marked whether he is in the team. */
    private fun render() {
        view.updateTeam(team)
        val picked = team.selectedPlayers.values.mapTo(HashSet()) { it.id }
        view.setPlayers(players.map { it.copy(isSelected = it.id in picked) })
    }

    private companion object {
        const val NO_POSITION = -1
    }
}
