/*
 * Works like the players' table, but for teams. load cancels any call still running, turns loading
 * on and enqueues topTeams. Entries become a TeamTableEntity of rows; a missing body or a failure
 * is only logged. Loading turns off in every case except a cancel.
 */
package com.pl.rwc.stats.fulltable.team

import com.pl.library.cms.rugby.data.models.stats.TeamStatInfo
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.stats.TeamTableEntity
import com.pl.rwc.core.extensions.StatLabels
import com.pl.rwc.core.util.Logger
import java.util.Locale
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads the teams ranked by a stat from the rugby API (its team totals take no event: [load]'s event id is not sent). */
class TeamStatsTablePresenter @Inject constructor(
    private val view: TeamStatsTableView,
    private val rugbyApiService: RugbyApiService,
) {

    /**
     * Holds the latest request only; load and unload cancel it before replacing or clearing it.
     */
    private var call: Call<TeamStatInfo>? = null

    @Suppress("UNUSED_PARAMETER")
    fun load(statKey: String, eventId: Long?) {
        call?.cancel()
        view.setLoading(true)
        call = rugbyApiService.topTeams(statKey, TYPE, PAGE_SIZE, "", Locale.getDefault().language)
        call!!.enqueue(object : Callback<TeamStatInfo> {
            override fun onResponse(call: Call<TeamStatInfo>, response: Response<TeamStatInfo>) {
                val entries = response.body()?.entries
                if (entries == null) Logger.debug("Team stats not loaded: HTTP ${response.code()}")
                else view.showTable(TeamTableEntity(StatLabels.labelRes(statKey), entries.map {
                    // Each row takes the team name (empty if missing), null for its second field
                    // and the value as text.
                    TeamTableEntity.Row(it.team?.name.orEmpty(), null, it.value.orEmpty())
                }))
                view.setLoading(false)
            }

            override fun onFailure(call: Call<TeamStatInfo>, t: Throwable) {
                // A cancel comes from a newer load or from unload; returning leaves loading as the
                // newer call set it.
                if (call.isCanceled) return
                Logger.debug("Team stats not loaded: $t")
                view.setLoading(false)
            }
        })
    }

    fun unload() {
        call?.cancel()
        call = null
    }

    private companion object {
        const val TYPE = 1L
        /**
         * At most 50 teams per table.
         */
        const val PAGE_SIZE = 50L
    }
}
