package pools

import com.pl.library.cms.rugby.data.models.event.EventScheduleResponse
import com.pl.library.cms.rugby.data.models.event.EventStandingsResponse
import com.pl.library.cms.rugby.data.models.event.StandingsTable
import com.pl.library.cms.rugby.data.models.match.Match
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.entity.MatchEntity
import com.pl.rwc.core.data.entity.toMatchEntity
import com.pl.rwc.core.util.Logger
import java.util.Locale
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tournament.Tournament

/**
 * Loads the tournament's pool tables (`event/<id>/standings`) and its knockout matches (the
 * schedule's matches outside the pools) for the pages of the pools and knockouts screen, which
 * [observe] it. A failed load gives its page null.
 */
class PoolsAndKnockoutsPresenter @Inject constructor(
    private val rugbyApiService: RugbyApiService,
) {

    /** A page of the screen: told of the tables or the knockout matches once they are loaded. */
    interface Listener {
        fun showPools(tables: List<StandingsTable>?) {}

        fun showKnockouts(matches: List<MatchEntity>?) {}
    }

    private val listeners = mutableListOf<Listener>()
    private val calls = mutableListOf<Call<*>>()
    private var pools: Result<List<StandingsTable>>? = null
    private var knockouts: Result<List<MatchEntity>>? = null

    fun load() {
        detachCalls()
        pools = null
        knockouts = null
        val event = Tournament.Rwc23.id.toString()
        val language = Locale.getDefault().language
        enqueue(rugbyApiService.getEventStandings(event, language), "Pools") { response: EventStandingsResponse? ->
            pools = if (response == null) Result.failure(IllegalStateException("no standings"))
            else Result.success(response.standingsTables.orEmpty())
            listeners.toList().forEach { it.showPools(pools?.getOrNull()) }
        }
        enqueue(rugbyApiService.getEventSchedule(event, language), "Knockouts") { response: EventScheduleResponse? ->
            knockouts = if (response == null) Result.failure(IllegalStateException("no schedule"))
            else Result.success(response.matches.orEmpty().filter(::isKnockout).map { it.toMatchEntity() })
            listeners.toList().forEach { it.showKnockouts(knockouts?.getOrNull()) }
        }
    }

    /** Adds a page, which is shown at once what is already loaded. */
    fun observe(listener: Listener) {
        listeners += listener
        pools?.let { listener.showPools(it.getOrNull()) }
        knockouts?.let { listener.showKnockouts(it.getOrNull()) }
    }

    fun removeObserver(listener: Listener) {
        listeners -= listener
    }

    fun detach() {
        detachCalls()
        listeners.clear()
    }

    private fun detachCalls() {
        calls.forEach { it.cancel() }
        calls.clear()
    }

    private fun <T> enqueue(call: Call<T>, what: String, onResult: (T?) -> Unit) {
        calls += call
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (call.isCanceled) return
                if (response.body() == null) Logger.debug("$what not loaded: HTTP ${response.code()}")
                onResult(response.body())
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                if (call.isCanceled) return
                Logger.debug("$what not loaded: $t")
                onResult(null)
            }
        })
    }

    /** A match of the knockout stage: its phase is no pool's. */
    private fun isKnockout(match: Match): Boolean =
        match.eventPhase?.startsWith(POOL_PHASE, ignoreCase = true) != true

    private companion object {
        const val POOL_PHASE = "Pool"
    }
}
