/*
 * Screen contract that the team profile presenter calls: the show methods fill sections with each
 * request's result, and the others navigate. Navigation calls carry a backButton flag, and the
 * presenter passes true in each call it makes.
 */
package com.pl.rwc.teams.profile

import com.pl.rwc.core.data.entity.AllTimeStats
import com.pl.rwc.core.data.entity.MatchEntity
import com.pl.rwc.core.data.entity.NewsArticle
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.gallery.data.model.GalleryCover
import com.pl.rwc.news.details.ArticleTheme

/** The team profile screen, as its presenter drives it. */
interface TeamProfileView {
    fun showTeam(team: TeamDetails)
    fun showMatches(matches: Collection<MatchEntity>, teamId: Long)
    fun showNews(news: Collection<NewsArticle>, team: TeamDetails)
    fun showGalleries(galleryCovers: Collection<GalleryCover>)
    fun showVideos(videos: Collection<Video>)
    /**
     * position is the team's 1-based place in the fetched stats list.
     */
    fun showAllTimeStats(stats: AllTimeStats, position: Int)
    fun playVideo(video: Video)
    fun openModule(teamId: Long, backButton: Boolean)
    fun openResultsModule(teamId: Long, backButton: Boolean)
    fun navigateToSquad(teamId: Long, backButton: Boolean)
    fun navigateToMatches(teamId: Long, backButton: Boolean)
    fun navigateToVideos(teamId: Long, backButton: Boolean)
    fun navigateToTeamVideos(teamId: Long, backButton: Boolean)
    fun navigateToGalleries()
    fun navigateToNewsDetails(teamId: Long, news: ArticleTheme, backButton: Boolean)
}
