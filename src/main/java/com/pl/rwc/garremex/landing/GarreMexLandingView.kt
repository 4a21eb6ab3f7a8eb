/*
 * Declares what the match centre screen does when its presenter asks: show or hide each block,
 * switch the refresh indicator, and open other screens, videos and addresses. GarreMexPresenter
 * calls setRefreshing(true) before a load and setRefreshing(false) once the load succeeds or
 * fails. On success it calls showMatchSummary and showMatchInfo, then either showListenLive or
 * hideListenLive, then hidePools, hideFormGuide and hidePastMeetings.
 */
package com.pl.rwc.garremex.landing

import com.pl.rwc.core.domain.entities.BroadcasterEntity
import com.pl.rwc.core.domain.entities.FormGuideMatch
import com.pl.rwc.core.domain.entities.LiveBlogEntryEntity
import com.pl.rwc.core.domain.entities.MatchEntity
import com.pl.rwc.core.domain.entities.MatchMascotEntity
import com.pl.rwc.core.domain.entities.MatchOfficialEntity
import com.pl.rwc.core.domain.entities.MatchSummaryWithScoringEventsEntity
import com.pl.rwc.core.domain.entities.PastMeeting
import com.pl.rwc.core.domain.entities.PoolStandingEntity
import com.pl.rwc.core.domain.entities.PromoEntity
import com.pl.rwc.core.domain.entities.VideoEntity
import com.pl.rwc.core.domain.entities.stats.match.MatchStatsEntity

/** The match centre, as [GarreMexPresenter] drives it. */
interface GarreMexLandingView {
    fun setRefreshing(isEnable: Boolean)
    /**
     * Rankings are a (home, away) pair. The presenter passes no broadcasters and an empty string
     * for both rankings, so bindTeams shows each team name without a ranking.
     */
    fun showMatchSummary(
        matchSummaryWithScoringEventsEntity: MatchSummaryWithScoringEventsEntity,
        broadcasters: List<BroadcasterEntity>,
        rankings: Pair<String, String>
    )
    /**
     * The presenter shown never calls this; it calls hidePools instead.
     */
    fun showKeyPools(entities: Collection<PoolStandingEntity>, matchEntity: MatchEntity)
    fun showMatchInfo(match: MatchEntity, officials: List<MatchOfficialEntity>, mascots: List<MatchMascotEntity>)
    fun hidePools()
    fun showFormGuide(formGuide: Pair<Collection<FormGuideMatch>, Collection<FormGuideMatch>>)
    fun hideFormGuide()
    fun showPastMeetings(pastMeetings: Collection<PastMeeting>)
    fun hidePastMeetings()
    fun openAppModule()
    fun openPredictorModule()
    fun openTeamStatsModule()
    fun navigateToMatchStatsScreen()
    fun showPromos(promos: Collection<PromoEntity>)
    fun showPossessionStats(possession: Pair<MatchStatsEntity.TeamStats, MatchStatsEntity.TeamStats>)
    fun showLiveBlog(data: List<LiveBlogEntryEntity>)
    fun openLiveBlog(isUp: Boolean)
    fun showListenLive()
    fun hideListenLive()
    fun openVideoArchive(isUp: Boolean)
    fun openPlayerProfile(playerId: Long)
    fun openUrl(url: String)
    fun showVideos(videos: Collection<VideoEntity>)
    fun showVideo(video: VideoEntity)
    fun trackScreenView()
    fun showPromoPredictor()
    fun showLiveStream(stream: VideoEntity)
}
