package rwc23matchcentre

import clips.ClipsEntity
import com.pl.rwc.core.domain.entities.BroadcasterEntity
import com.pl.rwc.core.domain.entities.VideoEntity
import entities.MatchSummaryWithScoringEventsEntity
import entities.PredictorSummaryEntity
import matchtabs.MatchTabItem

/** The Rwc23 match centre, as its presenter drives it. */
interface Rwc23GarreMexLandingView {
    fun showMatchSummary(
        matchSummaryWithScoringEventsEntity: MatchSummaryWithScoringEventsEntity,
        broadcasters: List<BroadcasterEntity>,
        rankings: Pair<String, String>,
        predictorSummary: PredictorSummaryEntity?,
    )

    fun showTabs(tabs: List<MatchTabItem>)

    /** The stories kit's clips of the match. */
    fun showClips(clips: ClipsEntity?)

    fun showMatchVideo(video: VideoEntity?)

    fun showMatchPreviewVideo(video: VideoEntity?)

    /** The live video (first) or live audio to show; neither takes the live block out. */
    fun onVideoSelected(watchLive: VideoEntity?, listenAudio: VideoEntity?)

    fun onLoadingChanged(isLoading: Boolean)

    /** The match was loaded again: the shown tabs load theirs again. */
    fun refreshSections()

    fun openMatchDetail(showBackButton: Boolean)
}
