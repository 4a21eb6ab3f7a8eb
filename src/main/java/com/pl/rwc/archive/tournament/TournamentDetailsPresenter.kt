/*
 * Loads one past tournament for its header. loadTournament fetches the whole RWC event list, the
 * same request the tournament list makes, picks the event with the given id and passes it to the
 * view as an ArchiveTournamentEntity; unload clears the pending request.
 */
package com.pl.rwc.archive.tournament

import com.pl.library.sso.core.rx2.scheduler.SchedulerProvider
import com.pl.rwc.archive.landing.tournament.ArchiveTournamentPresenter
import com.pl.rwc.core.data.api.ComplimentaryApiService
import com.pl.rwc.core.data.entity.archive.ArchiveTournamentEntity
import com.pl.rwc.core.util.Logger
import com.rxutils.transformers.applySchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject

/** Loads a past tournament (one of the Rugby World Cups) for its header: year, winner. */
class TournamentDetailsPresenter @Inject constructor(
    private val view: TournamentDetailsView,
    private val apiService: ComplimentaryApiService,
    private val schedulerProvider: SchedulerProvider,
) {

    private val disposables = CompositeDisposable()

    /**
     * If no event has that id, nothing is shown, and a failure is only logged. The year is the UTC
     * calendar year of the event's start, empty without a start, and a null winner stays null.
     */
    fun loadTournament(eventId: String) {
        disposables.add(
            apiService.getArchiveTournament(ArchiveTournamentPresenter.RWC_EVENT_GROUP)
                .applySchedulers(schedulerProvider)
                .subscribe({ response ->
                    val event = response.events.firstOrNull { it.id == eventId } ?: return@subscribe
                    view.showTournament(ArchiveTournamentEntity(
                        event.id,
                        event.start?.millis?.let { millis ->
                            Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = millis }.get(Calendar.YEAR).toString()
                        }.orEmpty(),
                        event.label.orEmpty(),
                        event.winningTeam?.name,
                    ))
                }, { error -> Logger.debug("Tournament $eventId not loaded: $error") })
        )
    }

    /**
     * clear leaves the composite usable, so loadTournament can run again after unload.
     */
    fun unload() = disposables.clear()
}
