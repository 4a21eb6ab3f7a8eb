/*
 * Loads one match through the API service on the scheduler provider's threads. It hands the match
 * to the view as a MatchEntity whose tournament name is the UTC year of its first event's start.
 * Subscriptions are collected in a CompositeDisposable that unload() clears, and a failed load is
 * only logged.
 */
package com.pl.rwc.archive.garremex

import com.pl.library.cms.rugby.database.models.match.Match
import com.pl.library.sso.core.rx2.scheduler.SchedulerProvider
import com.pl.rwc.core.data.api.ComplimentaryApiService
import com.pl.rwc.core.data.entity.MatchEntity
import com.pl.rwc.core.data.entity.TournamentEntity
import com.pl.rwc.core.data.entity.toMatchEntity
import com.pl.rwc.core.util.Logger
import com.rxutils.transformers.applySchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject

/** Loads the match (`rugby/match/<id>`) whose centre the archive opened. */
class GarreMexPresenter @Inject constructor(
    private val view: GarreMexView,
    private val apiService: ComplimentaryApiService,
    private val schedulerProvider: SchedulerProvider,
) {

    private val disposables = CompositeDisposable()

    fun loadMatch(matchId: Long) {
        disposables.add(
            apiService.getMatch(matchId)
                .applySchedulers(schedulerProvider)
                .subscribe({ match -> view.showMatch(match.toEntity()) },
                    { error -> Logger.debug("Match $matchId not loaded: $error") })
        )
    }

    /**
     * clear() disposes pending loads but leaves the container usable, so loadMatch can be called
     * again after unload.
     */
    fun unload() = disposables.clear()

    /** The match with its tournament named by the year its event started. */
    private fun Match.toEntity(): MatchEntity {
        // No event or no start time gives null, which becomes an empty tournament name; a start
        // whose millis fall in 2019 UTC gives "2019".
        val year = events.orEmpty().firstOrNull()?.start?.millis?.let { millis ->
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = millis }.get(Calendar.YEAR).toString()
        }
        return toMatchEntity().copy(tournament = TournamentEntity(year.orEmpty()))
    }
}
