/*
 * Fetches one page of top players for a metric and turns each entry into a PlayerStatsGroup.Player
 * for the view. loadStats cancels any call still running, turns loading on and enqueues a new
 * request; the response turns loading off. unload cancels the current call. A cancelled call's
 * failure is ignored, so it neither logs nor turns loading off.
 */
package com.pl.rwc.stats.fulltable.player

import com.pl.library.cms.rugby.data.models.stats.PlayerStatInfo
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.entity.PlayerStatsGroup
import com.pl.rwc.core.extensions.StatLabels
import com.pl.rwc.core.util.Logger
import java.util.Locale
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads the players ranked by a stat (all time, or in one event) from the rugby API. */
class PlayerStatsPresenter @Inject constructor(
    private val view: PlayerStatsView,
    private val rugbyApiService: RugbyApiService,
) {

    /**
     * Holds the latest request only; every loadStats replaces it.
     */
    private var call: Call<PlayerStatInfo>? = null

    fun loadStats(metric: String, eventId: Long?) {
        call?.cancel()
        view.setLoading(true)
        // A null eventId is sent as an empty string, which selects the all-time ranking; the page
        // size is PAGE_SIZE (50).
        call = rugbyApiService.topPlayers(metric, TYPE, PAGE_SIZE, "", eventId?.toString().orEmpty(), Locale.getDefault().language)
        call!!.enqueue(object : Callback<PlayerStatInfo> {
            override fun onResponse(call: Call<PlayerStatInfo>, response: Response<PlayerStatInfo>) {
                val entries = response.body()?.entries
                // With no body or no entries, for example on an error status, the failure is only
                // logged and nothing new is shown.
                if (entries == null) Logger.debug("Player stats not loaded: HTTP ${response.code()}")
                else view.showPlayerStats(PlayerStatsGroup(StatLabels.labelRes(metric), entries.map {
                    val name = it.player?.name
                    PlayerStatsGroup.Player(
                        name?.first?.known.orEmpty(),
                        name?.last?.known ?: name?.display.orEmpty(),
                        it.value.orEmpty(),
                        it.team?.name.orEmpty(),
                        null,
                        null,
                    )
                }))
                // Runs for both outcomes of onResponse.
                view.setLoading(false)
            }

            override fun onFailure(call: Call<PlayerStatInfo>, t: Throwable) {
                // The call was cancelled by a newer loadStats or by unload, so returning leaves
                // loading on for the newer call.
                if (call.isCanceled) return
                Logger.debug("Player stats not loaded: $t")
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
        const val PAGE_SIZE = 50L
    }
}
