package com.pl.rwc.parent

import com.pl.library.cms.rugby.data.models.event.EventScheduleResponse
import com.pl.library.cms.rugby.data.models.match.Match
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.core.data.entity.PoolEntity
import com.pl.rwc.core.data.filter.MatchesFilter
import com.pl.rwc.core.util.Logger
import com.pl.rwc.core.settings.UserSettings
import java.util.Locale
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tournament.Tournament

/**
 * Loads the tournament's matches (`event/<id>/schedule`) for the matches screen, whose pages
 * [observe] it, and filters them: by pool, venue and team (any number of each; a match passes when
 * it is of one of the chosen values of every kind chosen) and by the user's favourite team, whose
 * control shows once there is one.
 * A failed load gives the pages null.
 */
class MatchesPresenter @Inject constructor(
    private val view: MatchesView,
    private val rugbyApiService: RugbyApiService,
    private val userSettings: UserSettings,
) {

    /** A page of the screen: shown the matches that pass the filters, or null when the load failed. */
    fun interface Listener {
        fun showMatches(matches: List<Match>?)
    }

    private val listeners = mutableListOf<Listener>()
    private var call: Call<EventScheduleResponse>? = null
    private var matches: List<Match>? = null
    private var loaded = false
    private var pools: List<PoolEntity> = emptyList()
    private val selectedPools = mutableSetOf<String>()
    private val selectedVenues = mutableSetOf<String>()
    private val selectedTeams = mutableSetOf<Long>()
    private var myTeam = false

    fun load() {
        call?.cancel()
        call = rugbyApiService.getEventSchedule(Tournament.Rwc23.id.toString(), Locale.getDefault().language).also {
            it.enqueue(object : Callback<EventScheduleResponse> {
                override fun onResponse(call: Call<EventScheduleResponse>, response: Response<EventScheduleResponse>) {
                    val body = response.body()
                    if (body == null) Logger.debug("Matches not loaded: HTTP ${response.code()}")
                    onLoaded(body?.matches?.toList())
                }

                override fun onFailure(call: Call<EventScheduleResponse>, t: Throwable) {
                    if (call.isCanceled) return
                    Logger.debug("Matches not loaded: $t")
                    onLoaded(null)
                }
            })
        }
    }

    fun unload() {
        call?.cancel()
        call = null
        listeners.clear()
    }

    /** Adds a page, which is shown at once the matches already loaded. */
    fun observe(listener: Listener) {
        listeners += listener
        if (loaded) listener.showMatches(filtered())
    }

    fun removeObserver(listener: Listener) {
        listeners -= listener
    }

    fun onPoolFilterSelected(index: Int) {
        pools.getOrNull(index)?.let { toggle(selectedPools, it.name) }
    }

    fun onVenueFilterSelected(venue: String) = toggle(selectedVenues, venue)

    fun onCountryFilterSelected(country: PoolCountryEntity) = toggle(selectedTeams, country.id)

    fun onMyTeamClicked() {
        myTeam = !myTeam && userSettings.favouriteTeam.id != null
        update()
    }

    fun resetFilters() {
        selectedPools.clear()
        selectedVenues.clear()
        selectedTeams.clear()
        update()
    }

    private fun <T> toggle(selected: MutableSet<T>, value: T) {
        if (!selected.remove(value)) selected += value
        update()
    }

    private fun onLoaded(loaded: List<Match>?) {
        matches = loaded
        this.loaded = true
        val all = loaded.orEmpty()
        pools = all.mapNotNull { it.eventPhase }.filter { it.startsWith(POOL_PHASE, ignoreCase = true) }
            .distinct().sorted().map(::PoolEntity)
        if (all.isNotEmpty() && userSettings.favouriteTeam.id != null) view.showFilterControls()
        update()
    }

    /** Shows the filters as they now stand and hands the pages the matches that pass them. */
    private fun update() {
        val all = matches.orEmpty()
        view.setFilterPools(pools.map { MatchesFilter(it, it.name in selectedPools) })
        view.setVenueFilters(all.mapNotNull { it.venue?.name }.distinct().sorted().map { MatchesFilter(it, it in selectedVenues) })
        view.setCountryFilters(
            all.flatMap { it.teams.orEmpty() }.distinctBy { it.id }.sortedBy { it.name }.map {
                val id = it.id.toLongOrNull() ?: 0
                MatchesFilter(PoolCountryEntity(id, it.name.orEmpty(), it.abbreviation, null), id in selectedTeams)
            }
        )
        view.updateMyTeamAndFilterCount(myTeam, selectedPools.size + selectedVenues.size + selectedTeams.size)
        if (loaded) filtered().let { shown -> listeners.toList().forEach { it.showMatches(shown) } }
    }

    private fun filtered(): List<Match>? {
        val favourite = userSettings.favouriteTeam.id
        return matches?.filter { match ->
            val teams = match.teams.orEmpty().mapNotNull { it.id.toLongOrNull() }
            (selectedPools.isEmpty() || match.eventPhase in selectedPools) &&
                (selectedVenues.isEmpty() || match.venue?.name in selectedVenues) &&
                (selectedTeams.isEmpty() || teams.any { it in selectedTeams }) &&
                (!myTeam || favourite in teams)
        }
    }

    private companion object {
        const val POOL_PHASE = "Pool"
    }
}
