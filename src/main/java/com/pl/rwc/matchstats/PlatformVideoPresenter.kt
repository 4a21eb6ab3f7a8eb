/*
 * Presents the match stats screen. loadMatch fetches the stats, shows the match and shows the
 * listen button only for a live match; unload drops pending requests. The loading indicator goes
 * on first and off on both the success and the error path.
 */
package com.pl.rwc.matchstats

import com.pl.library.sso.core.rx2.scheduler.SchedulerProvider
import com.pl.rwc.core.data.api.ComplimentaryApiService
import com.pl.rwc.core.data.entity.MatchStatus
import com.pl.rwc.core.data.entity.toMatchEntity
import com.pl.rwc.core.util.Logger
import com.rxutils.transformers.applySchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The match stats screen's presenter: loads the match's stats (`rugby/match/<id>/stats`) and
 * shows its match in the header, the listen-live button only while the match is played.
 */
class PlatformVideoPresenter @Inject constructor(
    private val view: MatchStatsView,
    private val apiService: ComplimentaryApiService,
    private val schedulerProvider: SchedulerProvider,
) {

    /**
     * Holds the pending subscriptions so unload can clear them; clear leaves the container usable
     * for later loads.
     */
    private val disposables = CompositeDisposable()

    fun loadMatch(matchId: Long) {
        view.setLoading(true)
        disposables.add(
            apiService.getMatchStats(matchId)
                .applySchedulers(schedulerProvider)
                .subscribe({ stats ->
                    stats.match?.toMatchEntity()?.let { match ->
                        view.showMatch(match)
                        // Only LIVE shows the button; every other status hides it.
                        if (match.status == MatchStatus.LIVE) view.showListenButton() else view.hideListenButton()
                    }
                    // Runs even when the response carries no match, so loading ends either way.
                    view.setLoading(false)
                }, { error ->
                    Logger.debug("Stats of match $matchId not loaded: $error")
                    // Errors are only logged; the view keeps what it showed before.
                    view.setLoading(false)
                })
        )
    }

    /**
     * After clearing, a pending response no longer reaches the view.
     */
    fun unload() = disposables.clear()
}
