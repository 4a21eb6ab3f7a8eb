/*
 * Requests the match and its timeline together and acts only when both arrive, so the header, the
 * listen-live state and the event list all come from the same load. The timeline events become a
 * flat list of TimelineEntity values, with a Period marker inserted wherever the phase changes.
 * The refreshing flag is set before the request and cleared on both success and failure. unload
 * clears the shared CompositeDisposable, which drops a pending result.
 */
package com.pl.rwc.garremex.timeline

import com.pl.library.sso.core.rx2.scheduler.SchedulerProvider
import com.pl.rwc.core.data.api.ComplimentaryApiService
import com.pl.rwc.core.data.entity.MatchEntity
import com.pl.rwc.core.data.entity.MatchStatus
import com.pl.rwc.core.data.entity.toMatchEntity
import com.pl.rwc.core.data.entity.timeline.TimelineEntity
import com.pl.rwc.core.data.models.MatchTimelineResponse
import com.pl.rwc.core.util.Logger
import com.rxutils.transformers.applySchedulers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Loads the match (`rugby/match/<id>`) and its timeline (`rugby/match/<id>/timeline`): the match
 * goes to the header (the listen-live button only while it is played), its events to the list.
 */
class TimelinePresenter @Inject constructor(
    private val view: TimelineView,
    private val apiService: ComplimentaryApiService,
    private val schedulerProvider: SchedulerProvider,
) {

    private val disposables = CompositeDisposable()

    fun load(matchId: Long) {
        view.setRefreshing(true)
        // zip fails as a whole if either request fails, so in that case the view gets neither the
        // match nor the timeline.
        disposables.add(
            Single.zip(apiService.getMatch(matchId), apiService.getMatchTimeline(matchId)) { match, timeline ->
                match.toMatchEntity() to timeline
            }
                .applySchedulers(schedulerProvider)
                .subscribe({ (match, timeline) ->
                    view.showMatch(match)
                    if (match.status == MatchStatus.LIVE) view.showListenLive() else view.hideListenLive()
                    view.setEntities(timeline.toEntities(match))
                    view.setRefreshing(false)
                }, { error ->
                    Logger.debug("Timeline of match $matchId not loaded: $error")
                    view.setRefreshing(false)
                })
        )
    }

    fun unload() = disposables.clear()

    /**
     * The events in order, each phase's opened by its [TimelineEntity.Period]: points scored are
     * goals, `YC`/`RC` cards, the `Substitution` group's events replacements, the others plain info.
     */
    private fun MatchTimelineResponse.toEntities(match: MatchEntity): List<TimelineEntity> {
        val entities = mutableListOf<TimelineEntity>()
        var phase: String? = null
        for (event in timeline.orEmpty()) {
            // A Period is added only when a non-null phase differs from the last one seen, and
            // events with no phase stay under the current one. For example, phases A, A, null, B
            // give Period(A), e1, e2, e3, Period(B), e4. A phase that comes back later gets a
            // second marker.
            if (event.phase != null && event.phase != phase) {
                phase = event.phase
                entities += TimelineEntity.Period(event.phase)
            }
            val time = event.time?.label.orEmpty()
            // An index outside the match's team list gives an empty team name.
            val team = match.teams.getOrNull(event.teamIndex).orEmpty()
            // typeLabel is used before type; if both are missing the label is empty.
            val label = event.typeLabel ?: event.type.orEmpty()
            // The first matching case wins. A card that carries points becomes a Goal, and a
            // Substitution-group event of type YC becomes a Card.
            entities += when {
                // Zero or negative points are not counted as a goal and fall through to the later
                // cases.
                event.points != null && event.points > 0 -> TimelineEntity.Goal(time, team, label, event.points)
                event.type in CARDS -> TimelineEntity.Card(time, team, label)
                event.group == SUBSTITUTION -> TimelineEntity.Substitution(time, team, label)
                else -> TimelineEntity.Info(time, label)
            }
        }
        return entities
    }

    companion object {
        private val CARDS = setOf("YC", "RC")
        private const val SUBSTITUTION = "Substitution"
    }
}
