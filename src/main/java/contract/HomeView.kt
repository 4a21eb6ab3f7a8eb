/*
 * Declares what the home screen must be able to show and open; HomePresenter drives it through
 * these calls from its network callbacks.
 */
package contract

import articles.NewsDetailsFragmentTheme
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.core.data.news.NewsArticle
import com.pl.rwc.core.domain.entities.Sponsor
import errors.ErrorModel
import errors.UiErrorModel
import heromodels.HeroContent
import models.Match
import models.Photo
import models.Standing
import models.Team
import pa.Promo

interface HomeView {
    fun showHeroPromos(promos: Collection<Promo>)
    fun showSecondaryPromos(promos: Collection<Promo>)
    fun showTertiaryPromos(promos: Collection<Promo>)
    fun showQuaternaryPromos(promos: Collection<Promo>)
    fun showFooterPromos(promos: Collection<Promo>)
    fun showSponsors(sponsors: Collection<Sponsor>)
    fun showHeroItems(heroItems: Collection<HeroContent>)
    fun showNews(news: Collection<NewsArticle>)
    fun openArticle(uid: Long, newsDetailsFragmentTheme: NewsDetailsFragmentTheme, back: Boolean)
    fun showScoresError(exception: ErrorModel?)
    fun showTeamsError(uiErrorModel: UiErrorModel?)
    /**
     * Turned on when a load starts, and off once the last outstanding home request has finished.
     */
    fun showRefreshing(status: Boolean)
    fun scrollToTop()
    /**
     * The matches come with the videos loaded so far, so the screen can pair highlights with
     * matches. It is called again when the videos arrive.
     */
    fun showMatches(matches: Collection<Match>, highlightVideos: Collection<Video>)
    fun playHighlightVideo(video: Video?)
    fun openVideo(video: Video, relatedTags: List<String>, relatedReferences: List<String>)
    fun showLatestVideos(videos: Collection<Video>)
    /**
     * Receives only the newly loaded page, to be added after what showLatestVideos put up.
     */
    fun updateLatestVideos(videos: Collection<Video>)
    fun openVideoArchive(back: Boolean)
    fun showPhotos(photoEntities: Collection<Photo>)
    fun showStandings(standings: List<Standing>, highlightVideos: Collection<Video>)
    fun openMatches(back: Boolean)
    fun openPools()
    fun openNews(back: Boolean)
    fun showFavouriteTeam(teamEntity: Team)
    fun openGarreMex(matchId: String)
}
