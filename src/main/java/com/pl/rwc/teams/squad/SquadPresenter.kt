/*
 * Fetches every squad of the tournament event in one request and shows the players of the
 * requested team. One call is kept at a time: a new loadSquad or unload cancels the previous one,
 * and cancelled calls change nothing on screen. The refresh indicator goes on with each load and
 * off on any response or uncancelled failure.
 */
package com.pl.rwc.teams.squad

import com.pl.library.cms.rugby.data.models.squads.SquadsResponse
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.entity.squad.Player
import com.pl.rwc.core.util.Logger
import java.util.Locale
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tournament.Tournament

/** Loads a team's squad for the tournament from the rugby API's event squads. */
class SquadPresenter @Inject constructor(
    private val view: SquadView,
    private val rugbyApiService: RugbyApiService,
) {

    /**
     * The single request in flight, cancelled by a reload or unload.
     */
    private var call: Call<SquadsResponse>? = null

    fun loadSquad(teamId: Long) {
        call?.cancel()
        view.setRefreshing(true)
        // The request covers the whole tournament; the team is picked from its squads below.
        call = rugbyApiService.getEventSquads(Tournament.Rwc23.id.toString(), Locale.getDefault().language).also {
            it.enqueue(object : Callback<SquadsResponse> {
                override fun onResponse(call: Call<SquadsResponse>, response: Response<SquadsResponse>) {
                    view.setRefreshing(false)
                    val squads = response.body()?.squads
                    // With no body or no squads, the shown list stays as it was.
                    if (squads == null) {
                        Logger.debug("Squad not loaded: HTTP ${response.code()}")
                        return
                    }
                    // Ids are compared as strings; an unknown team shows an empty list.
                    val squad = squads.firstOrNull { squad -> squad.team.id == teamId.toString() }
                    // Players whose id is not numeric are dropped, and a missing display name
                    // becomes empty.
                    view.showSquad(squad?.players.orEmpty().mapNotNull { member ->
                        Player(
                            member.player.id.toLongOrNull() ?: return@mapNotNull null,
                            member.player.name.display.orEmpty(),
                            member.number,
                            member.positionLabel,
                        )
                    })
                }

                override fun onFailure(call: Call<SquadsResponse>, t: Throwable) {
                    // A cancelled call leaves the indicator to the load or unload that cancelled
                    // it.
                    if (call.isCanceled) return
                    Logger.debug("Squad not loaded: $t")
                    view.setRefreshing(false)
                }
            })
        }
    }

    fun unload() {
        call?.cancel()
        call = null
    }
}
