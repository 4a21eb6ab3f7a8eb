package com.pl.rwc.garremex.landing

import com.pl.library.sso.core.rx2.scheduler.SchedulerProvider
import com.pl.rwc.core.data.api.ComplimentaryApiService
import com.pl.rwc.core.data.models.MatchSummaryResponse
import com.pl.rwc.core.domain.entities.MatchEntity
import com.pl.rwc.core.domain.entities.MatchMascotEntity
import com.pl.rwc.core.domain.entities.MatchOfficialEntity
import com.pl.rwc.core.domain.entities.MatchStatus
import com.pl.rwc.core.domain.entities.MatchSummaryWithScoringEventsEntity
import com.pl.rwc.core.domain.entities.PromoEntity
import com.pl.rwc.core.items.ViewMoreItem
import com.pl.rwc.core.items.ViewMoreType
import com.pl.rwc.core.util.Logger
import com.pl.rwc.videos.items.VideoItem
import com.rxutils.transformers.applySchedulers
import com.xwray.groupie.Item
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Loads the match centre's match from its summary (`rugby/match/<id>/summary`): the header (score,
 * where the match stands, each team's scoring events), the match info (officials, mascots) and the
 * listen-live button while the match is played. The summary holds no pool table, form guide or past
 * meetings, so those blocks stay hidden.
 */
class GarreMexPresenter @Inject constructor(
    private val view: GarreMexLandingView,
    private val apiService: ComplimentaryApiService,
    private val schedulerProvider: SchedulerProvider,
) {

    private val disposables = CompositeDisposable()

    fun load(matchId: Long) {
        view.setRefreshing(true)
        disposables.add(
            apiService.getMatchSummary(matchId)
                .applySchedulers(schedulerProvider)
                .subscribe({ summary ->
                    summary.match?.let(MatchEntity::from)?.let { match -> show(match, summary) }
                    view.setRefreshing(false)
                }, { error ->
                    Logger.debug("Match centre of match $matchId not loaded: $error")
                    view.setRefreshing(false)
                })
        )
    }

    fun unload() = disposables.clear()

    /** A tapped row: "all match stats" opens the match stats, a video plays. */
    fun onItemClicked(item: Item<*>) {
        when {
            item is ViewMoreItem && item.type == ViewMoreType.VIEW_MORE_STATS -> view.navigateToMatchStatsScreen()
            item is VideoItem -> item.video?.let(view::showVideo)
        }
    }

    /** A tapped promo opens its address. */
    fun onItemClicked(promo: PromoEntity) {
        promo.url?.let(view::openUrl)
    }

    private fun show(match: MatchEntity, summary: MatchSummaryResponse) {
        view.showMatchSummary(
            MatchSummaryWithScoringEventsEntity(match, summary.scoringEvents(0), summary.scoringEvents(1)),
            emptyList(),
            "" to "",
        )
        view.showMatchInfo(
            match,
            summary.officials.orEmpty().map {
                MatchOfficialEntity(it.official?.name?.display.orEmpty(), it.position.orEmpty())
            },
            summary.mascots.orEmpty().flatten().mapNotNull { it.name?.display?.let(::MatchMascotEntity) },
        )
        if (match.status is MatchStatus.Live || match.status == MatchStatus.HalfTime) view.showListenLive() else view.hideListenLive()
        view.hidePools()
        view.hideFormGuide()
        view.hidePastMeetings()
    }

    /** The team's tries, conversions, penalties and drop goals in the order they were scored ("Try 12'"). */
    private fun MatchSummaryResponse.scoringEvents(team: Int): List<String> {
        val scoring = teams?.getOrNull(team)?.scoring ?: return emptyList()
        return listOfNotNull(scoring.trys, scoring.cons, scoring.pens, scoring.dropGoals).flatten()
            .sortedBy { it.time?.secs ?: 0 }
            .map { "${it.typeLabel ?: it.type.orEmpty()} ${(it.time?.secs ?: 0) / SECONDS_PER_MINUTE}'" }
    }

    private companion object {
        const val SECONDS_PER_MINUTE = 60
    }
}
