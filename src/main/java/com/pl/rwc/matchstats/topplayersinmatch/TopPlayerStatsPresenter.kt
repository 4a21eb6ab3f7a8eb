/*
 * Presents one stat category's ranking. loadPlayers fetches the match stats and builds a player
 * stat for every player with a numeric id and a value in the category. It sorts them from high to
 * low and passes the list and its first entry to the view. Errors are only logged, and unload
 * clears pending subscriptions.
 */
package com.pl.rwc.matchstats.topplayersinmatch

import com.pl.library.sso.core.rx2.scheduler.SchedulerProvider
import com.pl.rwc.core.data.api.ComplimentaryApiService
import com.pl.rwc.core.data.models.MatchStatsResponse
import com.pl.rwc.core.domain.entities.matchstats.player.PlayerMatchStat
import com.pl.rwc.core.domain.entities.matchstats.player.PlayerMatchStatCategoryEntity
import com.pl.rwc.core.util.Logger
import com.rxutils.transformers.applySchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Loads the match's stats (`rugby/match/<id>/stats`) and ranks both teams' players by the
 * category, highest first; players without a value in it are left out. The leader goes to the
 * header.
 */
class TopPlayerStatsPresenter @Inject constructor(
    private val view: TopPlayerStatsView,
    private val apiService: ComplimentaryApiService,
    private val schedulerProvider: SchedulerProvider,
) {

    /**
     * Pending subscriptions, cleared by unload so late responses skip the view.
     */
    private val disposables = CompositeDisposable()

    fun loadPlayers(matchId: Long, category: PlayerMatchStatCategoryEntity) {
        disposables.add(
            apiService.getMatchStats(matchId)
                .applySchedulers(schedulerProvider)
                .subscribe({ stats ->
                    val players = stats.rank(category)
                    // An empty ranking still reaches the view; bindPlayer is then skipped.
                    view.showPlayers(players)
                    players.firstOrNull()?.let { view.bindPlayer(it) }
                }, { error ->
                    Logger.debug("Top players of match $matchId not loaded: $error")
                })
        )
    }

    /**
     * After this, a pending response no longer calls the view.
     */
    fun unload() = disposables.clear()

    /**
     * Pairs team stats with the match's teams by position: team stats at index 0 takes the name
     * and abbreviation of teams[0]. A team stats entry with no matching team gets a blank name.
     */
    private fun MatchStatsResponse.rank(category: PlayerMatchStatCategoryEntity): List<PlayerMatchStat> {
        val teams = match?.teams.orEmpty().toList()
        // Sorting on the value as a Double puts 12 before 7.5; the sort is stable, so ties keep
        // their team order.
        return teamStats.orEmpty().flatMapIndexed { index, team ->
            val matchTeam = teams.getOrNull(index)
            team.playerStats.orEmpty().mapNotNull { entry ->
                val id = entry.player?.id?.toLongOrNull() ?: return@mapNotNull null
                // category.valueOf picks this category's value from the player's stats; a null
                // result drops the player.
                val value = entry.stats?.let(category.valueOf) ?: return@mapNotNull null
                // The abbreviation falls back to the team name when the team has none.
                PlayerMatchStat(
                    id,
                    entry.player.name?.display.orEmpty(),
                    null,
                    matchTeam?.name.orEmpty(),
                    matchTeam?.abbreviation ?: matchTeam?.name.orEmpty(),
                    PlayerMatchStat.Stat(category, value),
                )
            }
        }.sortedByDescending { it.stat().value().toDouble() }
    }
}
