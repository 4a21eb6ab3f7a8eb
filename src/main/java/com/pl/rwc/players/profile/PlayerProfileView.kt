/*
 * The player profile screen as its presenter sees it: where to navigate, a loading flag, and the
 * profile, stats, news and videos to show.
 */
package com.pl.rwc.players.profile

import com.pl.rwc.core.data.model.NewsArticle
import com.pl.rwc.core.data.model.PlayerStats
import com.pl.rwc.core.data.model.Video

/** The player profile screen, as its presenter drives it. */
interface PlayerProfileView {
    fun openNewsDetails(newsId: Long)
    fun setLoading(isLoading: Boolean)
    fun showPlayerProfile(playerProfileParams: PlayerProfileParams)
    fun showNews(news: Collection<NewsArticle>)
    fun openPlayerVideos(playerId: Long)
    fun showAllTimeStats(stats: PlayerStats, position: Int)
    fun showCurrentEventStats(stats: PlayerStats, position: Int)
    fun showVideos(videos: Collection<Video>)
    fun openVideo(video: Video)
    fun openPlayerLink(playerId: Long)
}
