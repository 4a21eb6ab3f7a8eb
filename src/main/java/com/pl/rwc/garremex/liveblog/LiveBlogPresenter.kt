/*
 * Each load starts two independent requests. One fetches the match and passes it to the view. The
 * other looks up the live blog id from a match reference and then fetches that blog's entries. The
 * blog id and the position of the last entry shown are kept between calls, so loadMore can ask for
 * the entries below that position and move it forward. All subscriptions share one
 * CompositeDisposable, which unload clears.
 */
package com.pl.rwc.garremex.liveblog

import com.pl.library.sso.core.rx2.scheduler.SchedulerProvider
import com.pl.rwc.core.data.api.ComplimentaryApiService
import com.pl.rwc.core.data.entity.FeedEntry
import com.pl.rwc.core.data.entity.MatchEntity
import com.pl.rwc.core.data.models.liveblog.LiveBlogResponse
import com.pl.rwc.core.util.Logger
import com.rxutils.transformers.applySchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Loads the live blog that references the match (`RUGBY_MATCH:<id>`): its entries, then the
 * entries below the last one shown as the list is scrolled; and the match, for the tracker.
 */
class LiveBlogPresenter @Inject constructor(
    private val view: LiveBlogView,
    private val apiService: ComplimentaryApiService,
    private val schedulerProvider: SchedulerProvider,
) {

    private val disposables = CompositeDisposable()
    /**
     * Set inside the lookup chain once an id is found; loadMore does nothing while this is null.
     */
    private var blogId: Long? = null
    /**
     * Position of the last entry shown. loadMore requests the entries below it, and each page that
     * has a positioned last entry moves it forward.
     */
    private var lastPosition: Double? = null

    fun load(matchId: Long) {
        // Only the blog request clears this flag; the match request never changes it.
        view.setRefreshing(true)
        disposables.add(
            apiService.getMatch(matchId)
                .applySchedulers(schedulerProvider)
                .subscribe({ match ->
                    val teams = match.teams.orEmpty().toList()
                    val scores = match.scores.orEmpty().toList()
                    // The first team and score are taken as home and the second as away. Missing
                    // ones become empty names or null scores.
                    view.onMatchLoaded(MatchEntity(match.matchId, teams.getOrNull(0)?.name.orEmpty(), teams.getOrNull(1)?.name.orEmpty(),
                        scores.getOrNull(0), scores.getOrNull(1), match.time?.millis, match.venue?.name, match.eventPhase))
                }, { error -> Logger.debug("Match $matchId not loaded: $error") })
        )
        disposables.add(
            apiService.getLiveBlogId(reference = "$MATCH_REFERENCE:$matchId")
                .flatMap { response ->
                    val id = requireNotNull(response.content?.firstOrNull()?.header?.liveBlogId) { "No live blog for match $matchId" }
                    // Stored before the blog is fetched, but loadMore also needs lastPosition, and
                    // only a successful fetch sets that.
                    blogId = id
                    apiService.getLiveBlog(id)
                }
                .applySchedulers(schedulerProvider)
                .subscribe({ response ->
                    val entries = response.entries.orEmpty().filterNotNull().map { it.toFeedEntry() }
                    // An empty first page, or a last entry with no position, leaves this null, so
                    // loadMore does nothing until a later load gives a position.
                    lastPosition = entries.lastOrNull()?.position
                    view.showEntries(entries)
                    view.setRefreshing(false)
                }, { error ->
                    Logger.debug("Live blog of match $matchId not loaded: $error")
                    view.setRefreshing(false)
                })
        )
    }

    /** The entries below the last one shown; none before the blog is loaded. */
    fun loadMore() {
        val id = blogId ?: return
        val position = lastPosition ?: return
        disposables.add(
            apiService.getLiveBlogBelow(id, position)
                .applySchedulers(schedulerProvider)
                .subscribe({ below ->
                    val entries = below.map { it.toFeedEntry() }
                    // An empty page keeps the previous position, so the next loadMore asks below
                    // the same position again.
                    entries.lastOrNull()?.position?.let { lastPosition = it }
                    view.appendEntries(entries)
                }, { error -> Logger.debug("Live blog $id below $position not loaded: $error") })
        )
    }

    /**
     * clear disposes the running requests but keeps the container usable, so load can be called
     * again.
     */
    fun unload() = disposables.clear()

    /**
     * A null id becomes 0. A player id that does not parse as a Long leaves the entry without a
     * player.
     */
    private fun LiveBlogResponse.Entry.toFeedEntry(): FeedEntry {
        // Only the first widget that carries a rugby player is used; null widgets and widgets
        // without a player are skipped.
        val player = widgets.orEmpty().firstNotNullOfOrNull { it?.widgetModel?.dataMap?.rugbyPlayer?.player }
        return FeedEntry(
            id?.toLong() ?: 0L,
            title.orEmpty(),
            comment.orEmpty(),
            timestamp,
            position,
            player?.id?.toLongOrNull()?.let { FeedEntry.Player(it, player.name?.display.orEmpty()) },
        )
    }

    companion object {
        private const val MATCH_REFERENCE = "RUGBY_MATCH"
    }
}
