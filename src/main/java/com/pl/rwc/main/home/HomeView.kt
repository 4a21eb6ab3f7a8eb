/*
 * Declares what the home screen can be asked to do. The show methods each hand one section its
 * data, and the open and navigate methods leave for another screen. The section setters take
 * collections that may be empty. The countdown and hero article take nullable values, so an
 * implementation must cope with having nothing to show. The calls to matches, news, an article and
 * the video archive carry an isBackButton flag for the implementation to act on.
 */
package com.pl.rwc.main.home

import com.pl.rwc.core.data.entity.MatchEntity
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.core.data.news.NewsArticle
import com.pl.rwc.core.domain.entities.Pool
import com.pl.rwc.core.domain.entities.Sponsor
import com.pl.library.cms.rugby.data.models.event.StandingsTableEntry
import com.pl.rwc.news.details.ArticleTheme
import pa.Promo

/** The home screen, as [HomePresenter] fills it and leads on from it. */
interface HomeView {
    fun showRefreshing(isRefreshing: Boolean)
    fun scrollToTop()
    fun showEventCountdown(match: MatchEntity?)
    fun showLiveMatches(matches: List<MatchEntity>)
    fun showHeroNews(news: NewsArticle?)
    fun showLatestNews(news: Collection<NewsArticle>)
    fun showLatestVideos(videos: Collection<Video>)
    fun showMatchHighlights(videos: Collection<Video>)
    fun showDailyVideos(videos: Collection<Video>)
    /**
     * The rows come together with the pool to mark as chosen in the table's header.
     */
    fun showStandings(standings: Collection<StandingsTableEntry>, selectedPool: Pool)
    fun showFavouriteTeam(teamEntity: PoolCountryEntity)
    fun showPromoSection1(promos: Collection<Promo>)
    fun showPromoSection2(promos: Collection<Promo>)
    fun showTriviaPromos(promos: Collection<Promo>)
    fun showPredictorPromo()
    fun showGreatestXVPromo()
    fun showOfficialSponsors(sponsors: Collection<Sponsor>)
    fun showWorldwidePartners(sponsors: Collection<Sponsor>)
    fun openVideo(video: Video)
    fun openPoolsPage()
    fun navigateToMatch(matchId: Long)
    fun navigateToMatches(isBackButton: Boolean)
    fun navigateToNews(isBackButton: Boolean)
    fun navigateToArticle(articleId: Long, newsDetailsFragmentTheme: ArticleTheme, isBackButton: Boolean)
    fun navigateToVideoArchive(isBackButton: Boolean)
}
