/*
 * Fetches one match summary on the scheduler provider's threads and passes it to LineupView in one
 * go. If the summary carries a match, that goes to the header together with the listen-live state;
 * then the line-up rows are shown and loading is switched off. The rows pair home and away players
 * by shirt number and split them into starters and substitutes. All subscriptions share one
 * CompositeDisposable, so unload cancels a request still running and load can be called again
 * afterwards.
 */
package com.pl.rwc.garremex.lineup

import com.pl.library.sso.core.rx2.scheduler.SchedulerProvider
import com.pl.rwc.core.data.api.ComplimentaryApiService
import com.pl.rwc.core.data.entity.LineupEntity
import com.pl.rwc.core.data.entity.MatchStatus
import com.pl.rwc.core.data.entity.toMatchEntity
import com.pl.rwc.core.data.models.MatchSummaryResponse
import com.pl.rwc.core.util.Logger
import com.rxutils.transformers.applySchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Loads the match's summary (`rugby/match/<id>/summary`): the match goes to the header (the
 * listen-live button only while it is played), the two teams' lists to the line-ups.
 */
class LineupPresenter @Inject constructor(
    private val view: LineupView,
    private val apiService: ComplimentaryApiService,
    private val schedulerProvider: SchedulerProvider,
) {

    private val disposables = CompositeDisposable()

    fun load(matchId: Long) {
        view.setLoading(true)
        disposables.add(
            apiService.getMatchSummary(matchId)
                .applySchedulers(schedulerProvider)
                .subscribe({ summary ->
                    summary.match?.toMatchEntity()?.let { match ->
                        view.showMatch(match)
                        // Any status other than LIVE hides the button, so a reload after the match
                        // has ended removes it.
                        if (match.status == MatchStatus.LIVE) view.showListenLive() else view.hideListenLive()
                    }
                    // The line-up is shown even when the summary has no match; in that case the
                    // header and listen-live state are left as they were.
                    view.showLineup(summary.toLineup())
                    view.setLoading(false)
                }, { error ->
                    Logger.debug("Line-ups of match $matchId not loaded: $error")
                    // On failure only the loading flag is cleared; the view keeps what it showed
                    // before, and the error is only logged.
                    view.setLoading(false)
                })
        )
    }

    fun unload() = disposables.clear()

    /** The home (first) and away team's players side by side by shirt number: 1 to 15 start, the others are substitutes. */
    private fun MatchSummaryResponse.toLineup(): LineupEntity {
        // Players are keyed by shirt number. A missing team or list gives an empty map, and when
        // two players share a number the later one wins.
        val home = teams?.getOrNull(0)?.teamList?.list.orEmpty().associateBy { it.number }
        val away = teams?.getOrNull(1)?.teamList?.list.orEmpty().associateBy { it.number }
        // Both teams' numbers are merged and sorted, so a number worn by only one side still gets
        // a row with the other side null. For example, home {1,2,16} and away {1,3} give rows
        // 1,2,3,16. The position comes from the home player, or from the away player if there is
        // no home player.
        val rows = (home.keys + away.keys).sorted().map { number ->
            LineupEntity.Row(
                number,
                (home[number] ?: away[number])?.positionLabel.orEmpty(),
                home[number]?.toPlayer(),
                away[number]?.toPlayer(),
            )
        }
        // Rows 1,2,3,16 from the example split into starters [1,2,3] and substitutes [16].
        return LineupEntity(rows.filter { it.number <= STARTERS }, rows.filter { it.number > STARTERS })
    }

    /**
     * A player whose id is missing or does not parse as a Long is dropped, which leaves that side
     * of the row empty.
     */
    private fun MatchSummaryResponse.Team.TeamList.PlayerContainer.toPlayer(): LineupEntity.Player? =
        player?.id?.toLongOrNull()?.let { LineupEntity.Player(it, player.name?.display.orEmpty()) }

    companion object {
        private const val STARTERS = 15
    }
}
