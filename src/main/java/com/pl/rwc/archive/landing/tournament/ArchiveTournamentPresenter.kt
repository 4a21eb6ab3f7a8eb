/*
 * Drives the archive's tournament list. load turns refreshing on, fetches the events of group
 * RWC_EVENT_GROUP and passes them to the view newest first as ArchiveTournamentEntity values.
 * onItemClicked fetches the tapped tournament's matches and asks the view to open the latest one.
 * Both requests share one CompositeDisposable, which unload clears; a load or a click after unload
 * starts new requests.
 */
package com.pl.rwc.archive.landing.tournament

import com.pl.library.cms.rugby.data.models.event.Event
import com.pl.library.sso.core.rx2.scheduler.SchedulerProvider
import com.pl.rwc.core.data.api.ComplimentaryApiService
import com.pl.rwc.core.data.entity.archive.ArchiveTournamentEntity
import com.pl.rwc.core.util.Logger
import com.rxutils.transformers.applySchedulers
import com.xwray.groupie.Item
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject

/**
 * The past Rugby World Cups, newest first; a tapped one opens the match centre of its final (its
 * last match).
 */
class ArchiveTournamentPresenter @Inject constructor(
    private val view: ArchiveTournamentView,
    private val apiService: ComplimentaryApiService,
    private val schedulerProvider: SchedulerProvider,
) {

    private val disposables = CompositeDisposable()

    fun load() {
        view.setRefreshing(true)
        // Events without a start sort as 0 and so come last: starts of 3000, null and 1000 give
        // the order 3000, 1000, null.
        disposables.add(
            apiService.getArchiveTournament(RWC_EVENT_GROUP)
                .applySchedulers(schedulerProvider)
                .subscribe({ response ->
                    view.showTournaments(
                        response.events.sortedByDescending { it.start?.millis ?: 0L }.map { it.toEntity() }
                    )
                }, { error ->
                    Logger.debug("Tournaments not loaded: $error")
                    // On failure the error is only logged, and the list keeps whatever it showed
                    // before.
                    view.setRefreshing(false)
                })
        )
    }

    /**
     * clear, unlike dispose, leaves the composite usable, so later requests are still tracked.
     */
    fun unload() = disposables.clear()

    fun onItemClicked(item: Item<*>) {
        // Clicks on any other item type are ignored.
        val tournament = (item as? ArchiveTournamentItem)?.tournament ?: return
        // The final is the match with the latest time. Matches without a time count as 0, so one
        // is picked only when no match has a time; an empty match list opens nothing.
        disposables.add(
            apiService.getArchiveTournamentMatches(RWC_EVENT_GROUP, tournament.eventId.toLongOrNull())
                .applySchedulers(schedulerProvider)
                .subscribe({ response ->
                    val final = response.matches.maxByOrNull { it.time?.millis ?: 0L } ?: return@subscribe
                    // hasReport is true only for status COMPLETED, and the tournament's year is
                    // passed on to the match centre.
                    view.openGarreMex(final.matchId.toLong(), final.status == COMPLETED, tournament.year)
                }, { error -> Logger.debug("Tournament ${tournament.eventId} not loaded: $error") })
        )
    }

    /**
     * The year is the UTC calendar year of the start, so a start just after midnight UTC on New
     * Year's Day counts for the new year; without a start the year is empty.
     */
    private fun Event.toEntity() = ArchiveTournamentEntity(
        id,
        start?.millis?.let { millis ->
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = millis }.get(Calendar.YEAR).toString()
        }.orEmpty(),
        label.orEmpty(),
        winningTeam?.name,
    )

    companion object {
        /** The Rugby World Cups, the event type that a team's history names too (`team/<id>/history/1`). */
        const val RWC_EVENT_GROUP = 1L

        /** A completed match's status; its report is then written. */
        private const val COMPLETED = "C"
    }
}
