package rwc23matchcentre

import clips.ClipsEntity
import com.pl.library.sso.core.rx2.scheduler.SchedulerProvider
import com.pl.rwc.core.data.api.ComplimentaryApiService
import com.pl.rwc.core.data.models.MatchSummaryResponse
import com.pl.rwc.core.util.Logger
import com.rxutils.transformers.applySchedulers
import com.telvidor.main.R
import com.xwray.groupie.Item
import entities.MatchEntity
import entities.MatchStatus
import entities.MatchSummaryWithScoringEventsEntity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import landingitems.SummaryItem
import matchtabs.MatchTabItem
import matchtabs.MatchTabType

/**
 * Loads the Rwc23 match centre's match from its summary (`rugby/match/<id>/summary`): the header
 * and summary, the tabs (before kick-off only the line-ups and match details) and the stories
 * kit's clips of the match (the kit's collection named by the match id). Loaded again while the
 * screen shows it, the tabs reload theirs.
 */
class Rwc23GarreMexPresenter @Inject constructor(
    private val view: Rwc23GarreMexLandingView,
    private val apiService: ComplimentaryApiService,
    private val schedulerProvider: SchedulerProvider,
) {

    private val disposables = CompositeDisposable()
    private var shown = false

    fun loadMatch(matchId: String) {
        val id = matchId.toLongOrNull() ?: return
        view.onLoadingChanged(true)
        disposables.add(
            apiService.getMatchSummary(id)
                .applySchedulers(schedulerProvider)
                .subscribe({ response ->
                    response.match?.let(MatchEntity::from)?.let { match -> show(matchId, match, response) }
                    view.onLoadingChanged(false)
                }, { error ->
                    Logger.debug("Match centre of match $matchId not loaded: $error")
                    view.onLoadingChanged(false)
                })
        )
    }

    /** A tapped summary opens the match's details. */
    fun onItemClicked(item: Item<*>) {
        if (item is SummaryItem) view.openMatchDetail(true)
    }

    /** The screen's view is gone: loads under way are dropped, and its next view is shown afresh. */
    fun detachView() {
        disposables.clear()
        shown = false
    }

    private fun show(matchId: String, match: MatchEntity, response: MatchSummaryResponse) {
        view.showMatchSummary(
            MatchSummaryWithScoringEventsEntity(match, response.scoringEvents(0), response.scoringEvents(1)),
            emptyList(),
            "" to "",
            null,
        )
        if (shown) {
            view.refreshSections()
            return
        }
        shown = true
        view.showTabs(
            if (match.status is MatchStatus.Upcoming) listOf(LINE_UPS, MATCH_DETAIL)
            else listOf(TIMELINE, SCORES, STATS, LINE_UPS, MATCH_DETAIL)
        )
        view.showClips(ClipsEntity(matchId))
    }

    /** The team's scoring events in the order they were scored ("Try 12'"). */
    private fun MatchSummaryResponse.scoringEvents(team: Int): List<String> {
        val scoring = teams?.getOrNull(team)?.scoring ?: return emptyList()
        return listOfNotNull(scoring.trys, scoring.cons, scoring.pens, scoring.dropGoals).flatten()
            .sortedBy { it.time?.secs ?: 0 }
            .map { "${it.typeLabel ?: it.type.orEmpty()} ${(it.time?.secs ?: 0) / SECONDS_PER_MINUTE}'" }
    }

    private companion object {
        const val SECONDS_PER_MINUTE = 60
        val TIMELINE = MatchTabItem(MatchTabType.TimeLine, R.drawable.ic_match_centre_date, R.string.rwc23_tab_timeline)
        val SCORES = MatchTabItem(MatchTabType.Scores, R.drawable.ic_match_centre_ranking, R.string.rwc23_tab_scores)
        val STATS = MatchTabItem(MatchTabType.Stats, R.drawable.ic_match_centre_phase, R.string.rwc23_tab_stats)
        val LINE_UPS = MatchTabItem(MatchTabType.LineUps, R.drawable.ic_team, R.string.rwc23_tab_line_ups)
        val MATCH_DETAIL = MatchTabItem(MatchTabType.MatchDetail, R.drawable.ic_match_centre_venue, R.string.match_details)
    }
}
