package com.pl.rwc.predictor.domain

import android.content.Context
import com.pl.library.cms.rugby.data.models.event.EventStandingsResponse
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.core.domain.entities.Pool
import com.pl.rwc.core.util.Logger
import com.pl.rwc.predictor.domain.entity.KnockoutEntity
import com.pl.rwc.predictor.domain.entity.KnockoutStage
import com.pl.rwc.predictor.domain.entity.KnockoutStageType
import com.telvidor.main.R
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tournament.Tournament

/**
 * The predictor's bracket: the pools' teams (the tournament's standings, loaded once), the picks
 * of [store], and the knockout fixtures they lead to. A pick counts only while its team still
 * plays the fixture, so changing an earlier pick leaves the later fixtures to be picked again.
 */
class PredictorRepository(
    private val context: Context,
    private val rugbyApiService: RugbyApiService,
    private val store: PredictionsStore,
) {

    /** Where a fixture's team comes from: a place in a pool (0 winner, 1 runner-up), or an earlier fixture's winner. */
    private sealed class Source {
        data class PoolPlace(val pool: Pool, val place: Int) : Source()
        data class Winner(val fixture: String) : Source()
    }

    private class Fixture(val id: String, val type: KnockoutStageType, val home: Source, val away: Source)

    private var teams: Map<Pool, List<PoolCountryEntity>>? = null
    private var call: Call<EventStandingsResponse>? = null
    private val waiting = mutableListOf<(Map<Pool, List<PoolCountryEntity>>?) -> Unit>()

    /** The pools' teams; null when they could not be loaded. Loaded once, callers waiting meanwhile share the load. */
    fun loadPools(onResult: (Map<Pool, List<PoolCountryEntity>>?) -> Unit) {
        teams?.let { return onResult(it) }
        waiting += onResult
        if (call != null) return
        val standings = rugbyApiService.getEventStandings(Tournament.Rwc23.id.toString(), Locale.getDefault().language)
        call = standings
        standings.enqueue(object : Callback<EventStandingsResponse> {
            override fun onResponse(call: Call<EventStandingsResponse>, response: Response<EventStandingsResponse>) {
                val body = response.body()
                if (body == null) Logger.debug("Predictor pools not loaded: HTTP ${response.code()}")
                finish(body?.let(::toPools))
            }

            override fun onFailure(call: Call<EventStandingsResponse>, t: Throwable) {
                if (!call.isCanceled) Logger.debug("Predictor pools not loaded: $t")
                finish(null)
            }
        })
    }

    /** Drops [onResult] from the callers waiting for the pools. */
    fun cancel(onResult: (Map<Pool, List<PoolCountryEntity>>?) -> Unit) {
        waiting -= onResult
    }

    private fun finish(result: Map<Pool, List<PoolCountryEntity>>?) {
        call = null
        teams = result
        val callers = waiting.toList()
        waiting.clear()
        callers.forEach { it(result) }
    }

    private fun toPools(response: EventStandingsResponse): Map<Pool, List<PoolCountryEntity>> =
        Pool.values().associateWith { pool ->
            response.standingsTables.orEmpty().firstOrNull { it.label == pool.label }?.entries.orEmpty()
                .mapNotNull { entry ->
                    val team = entry.team ?: return@mapNotNull null
                    val id = team.id.toLongOrNull() ?: return@mapNotNull null
                    PoolCountryEntity(id, team.name.orEmpty(), team.abbreviation, null)
                }
        }

    /** The pool's picked teams, winner first. */
    fun poolPicks(pool: Pool): List<Long> = store.poolPicks(pool)

    /**
     * A tap on a pool's team: a picked team is unpicked (a runner-up left alone moves up to
     * winner); another becomes winner or runner-up, whichever is free, else the new runner-up.
     */
    fun togglePoolPick(pool: Pool, teamId: Long) {
        val picks = store.poolPicks(pool)
        store.setPoolPicks(
            pool,
            when {
                teamId in picks -> picks - teamId
                picks.size < POOL_PLACES -> picks + teamId
                else -> picks.take(POOL_PLACES - 1) + teamId
            }
        )
    }

    /** Every pool has its winner and runner-up picked. */
    fun arePoolsComplete(): Boolean = Pool.values().all { store.poolPicks(it).size == POOL_PLACES }

    /** Every fixture of [type] has its teams and a winner picked. */
    fun isComplete(type: KnockoutStageType): Boolean = FIXTURES.filter { it.type == type }.all { pick(it.id) != null }

    /** The fixtures of [type] whose teams are known, with their picks. */
    fun stage(type: KnockoutStageType): KnockoutStage {
        val knockouts = FIXTURES.filter { it.type == type }.mapNotNull { fixture ->
            val home = team(teamOf(fixture.home)) ?: return@mapNotNull null
            val away = team(teamOf(fixture.away)) ?: return@mapNotNull null
            fixture.id to KnockoutEntity(
                homeTeam = home,
                awayTeam = away,
                homeSubtitle = subtitle(fixture.home),
                awaySubtitle = subtitle(fixture.away),
                colorRes = if (type == KnockoutStageType.Final) R.color.gold else R.color.deep_violet,
                id = fixture.id,
                selectedTeam = team(pick(fixture.id)),
            )
        }.toMap()
        return KnockoutStage(type, knockouts, isComplete(type))
    }

    /** [team] is predicted to win [knockout]. */
    fun selectWinner(knockout: KnockoutEntity, team: PoolCountryEntity) {
        store.setKnockoutPick(knockout.id, team.id)
    }

    /** The team picked to win the final, once the pools' teams are loaded. */
    fun winner(): PoolCountryEntity? = team(pick(FINAL))

    private fun team(id: Long?): PoolCountryEntity? = id?.let { teams?.values?.flatten()?.firstOrNull { team -> team.id == id } }

    private fun teamOf(source: Source): Long? = when (source) {
        is Source.PoolPlace -> store.poolPicks(source.pool).getOrNull(source.place)
        is Source.Winner -> pick(source.fixture)
    }

    /** The fixture's pick, while it is one of the fixture's teams. */
    private fun pick(fixture: String): Long? {
        val definition = FIXTURES.first { it.id == fixture }
        val playing = listOfNotNull(teamOf(definition.home), teamOf(definition.away))
        return store.knockoutPick(fixture)?.takeIf { playing.size == 2 && it in playing }
    }

    private fun subtitle(source: Source): String = when (source) {
        is Source.PoolPlace -> context.getString(
            if (source.place == 0) R.string.rwc_predictor_pool_winner else R.string.rwc_predictor_pool_runner_up,
            source.pool.label
        )
        is Source.Winner -> context.getString(R.string.rwc_predictor_fixture_winner, source.fixture)
    }

    private companion object {
        const val POOL_PLACES = 2
        const val FINAL = "F"

        /** The tournament's bracket: the quarter-finals cross the pools A/B and C/D. */
        val FIXTURES = listOf(
            Fixture("QF1", KnockoutStageType.QuarterFinal, Source.PoolPlace(Pool.C, 0), Source.PoolPlace(Pool.D, 1)),
            Fixture("QF2", KnockoutStageType.QuarterFinal, Source.PoolPlace(Pool.B, 0), Source.PoolPlace(Pool.A, 1)),
            Fixture("QF3", KnockoutStageType.QuarterFinal, Source.PoolPlace(Pool.D, 0), Source.PoolPlace(Pool.C, 1)),
            Fixture("QF4", KnockoutStageType.QuarterFinal, Source.PoolPlace(Pool.A, 0), Source.PoolPlace(Pool.B, 1)),
            Fixture("SF1", KnockoutStageType.SemiFinal, Source.Winner("QF1"), Source.Winner("QF2")),
            Fixture("SF2", KnockoutStageType.SemiFinal, Source.Winner("QF3"), Source.Winner("QF4")),
            Fixture(FINAL, KnockoutStageType.Final, Source.Winner("SF1"), Source.Winner("SF2")),
        )
    }
}
