/*
 * Shows the match-centre landing screen for one match id: a RecyclerView of sections (header, live
 * video, highlight or preview video, clips) above a tabbed pager of per-match child fragments.
 * Dagger injection runs in onCreate, the view setup runs in onViewCreated, and then the presenter
 * is asked to load the match. The presenter calls back through the view methods to fill the
 * sections and tabs. The fields watchSection, listenAudioSection and matchVideoSection record
 * which video section is on screen, and the live area and the highlight area clear each other when
 * one of them is shown. Login state is read synchronously whenever a video section is built or the
 * screen resumes, to decide whether that section gets an action that opens onboarding.
 */
package com.pl.rwc.garremex.rwc23.landing

import com.pl.rwc.core.analytics.AnalyticsTracker as AnalyticsHelper
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.pl.rwc.core.base.BaseFragment
import clips.ClipsEntity
import clipsitems.ClipsItem
import com.google.android.material.tabs.TabLayoutMediator
import com.pl.library.sso.core.rx2.AccountManager
import com.pl.rwc.Rwc23FullVideoPlayerActivity
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.onboarding.master.OnBoardingActivity
import com.torsano.domain.entities.Error
import com.torsano.ui.list.StorytellerListViewDelegate
import com.xwray.groupie.Item
import coreres.R as CoreR
import databinding.Rwc23MatchCentreLandingBinding
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import di.DaggerGarreMexComponent
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule
import com.pl.rwc.core.domain.entities.BroadcasterEntity
import entities.MatchStatus
import entities.MatchSummaryWithScoringEventsEntity
import entities.PredictorSummaryEntity
import com.pl.rwc.core.domain.entities.VideoEntity
import extensions.enableAppBarScroll
import extensions.loadImage
import extensions.openUrl
import extensions.replaceSection
import extensions.resolveAttr
import com.pl.rwc.core.extensions.setItemClickListener
import extensions.setNavigationEnabled
import extensions.setup
import javax.inject.Inject
import landingitems.ListenAudioSection
import landingitems.GarreMexLandingAdapter
import landingitems.MatchVideoSection
import landingitems.PredictorItem
import landingitems.SummaryItem
import landingitems.WatchSection
import landingsections.GarreMexLandingClipsSection
import landingsections.GarreMexLandingHeaderSection
import landingsections.GarreMexLandingLiveVideoSection
import landingsections.GarreMexLandingSection
import lineups.LineUpsFragment
import matchcentreres.R as GarreMexR
import matchdetail.MatchDetailFragment
import matchtabs.MatchTabItem
import matchtabs.MatchTabType
import com.pl.rwc.core.navigator.ModuleNavigator as ModuleLoader
import rwc23matchcentre.Rwc23GarreMexLandingView
import rwc23matchcentre.Rwc23GarreMexPresenter
import rwc23matchcentre.Rwc23GarreMexViewPagerAdapter
import scores.ScoresFragment
import stats.StatsFragment
import timeline.TimeLineFragment
import config.FeatureFlags as FeatureToggles
import tracking.OnboardingTracker
import com.pl.rwc.core.util.TimeFormatter as DateUtils
import com.pl.rwc.videos.VideoNavigator

/**
 * Acts as the presenter's view, and as the Storyteller list delegate: it passes itself as the clip
 * click listener in showClips and receives the load and playback callbacks below.
 */
class Rwc23GarreMexLandingFragment : BaseFragment(),
    Rwc23GarreMexLandingView,
    StorytellerListViewDelegate {

    @Inject
    lateinit var presenter: Rwc23GarreMexPresenter

    @Inject
    lateinit var gridLayoutManager: GridLayoutManager

    @Inject
    lateinit var groupGroupAdapter: GarreMexLandingAdapter

    @Inject
    lateinit var itemBackgroundDecoration: ItemBackgroundDecoration

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    lateinit var garreMexLandingClipsSection: GarreMexLandingClipsSection

    @Inject
    lateinit var garreMexLandingHeaderSection: GarreMexLandingHeaderSection

    @Inject
    lateinit var garreMexLandingWatchListenSection: GarreMexLandingSection

    @Inject
    lateinit var garreMexLandingHighlightPreviewSection: GarreMexLandingSection

    @Inject
    lateinit var moduleLoader: ModuleLoader<DynamicModule>

    @Inject
    lateinit var garreMexLandingLiveVideoSection: GarreMexLandingLiveVideoSection

    @Inject
    lateinit var dateUtils: DateUtils

    @Inject
    lateinit var tracker: OnboardingTracker

    /**
     * Requires an arguments bundle, because requireArguments throws without one. A missing
     * "match_id" becomes an empty string, and that value still flows into the tab fragments, the
     * share link and the predictor URLs.
     */
    private val matchId by lazy { requireArguments().getString("match_id") ?: "" }
    /**
     * Each tab fragment is created at most once per landing fragment, so showTabs and
     * refreshSections work on the same instances. Touching one of these in refreshSections creates
     * it if it does not exist yet.
     */
    private val timeLineFragment by lazy { TimeLineFragment.newInstance(matchId) }
    private val scoresFragment by lazy { ScoresFragment.newInstance(matchId) }
    private val statsFragment by lazy { StatsFragment.newInstance(matchId) }
    private val lineUpsFragment by lazy { LineUpsFragment.newInstance(matchId) }
    private val matchDetailFragment by lazy { MatchDetailFragment.newInstance(matchId) }

    @Inject
    lateinit var videoNavigator: VideoNavigator

    @Inject
    lateinit var accountManager: AccountManager

    /**
     * Assigned only in showTabs, so reading it before tabs are shown throws.
     */
    private lateinit var rwc23GarreMexViewPagerAdapter: Rwc23GarreMexViewPagerAdapter
    private var binding: Rwc23MatchCentreLandingBinding? = null

    /**
     * Makes tracker.track run once per fragment instance, even though showMatchSummary is called
     * again on every summary update.
     */
    private var hasTrackedScreen = false

    /**
     * At most one of watchSection and listenAudioSection is non-null after a live section is
     * built, because each show method nulls the other one.
     */
    private var watchSection: WatchSection? = null
    private var listenAudioSection: ListenAudioSection? = null
    private var matchVideoSection: MatchVideoSection? = null

    /**
     * blockingGet waits on the calling thread until the authentication result emits. It is called
     * from onResume and while sections are being built.
     */
    private fun isLoggedIn() = accountManager.isAuthenticated().blockingGet()
    /**
     * && binds tighter than ||, so this is true when the predictor flag is on and the url contains
     * "predictor", or when the fantasy flag is on and the url contains "fantasy". The predictor
     * link built in showMatchSummary contains "predictor", so it opens in a browser when
     * isPredictorEnabled is set.
     */
    private fun isPredictorUrl(url: String) =
        FeatureToggles.isPredictorEnabled && url.contains("predictor") ||
                FeatureToggles.isFantasyEnabled && url.contains("fantasy")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onViewCreated, which needs the presenter, the adapter and
        // the sections to be set.
        initInjector()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        Rwc23MatchCentreLandingBinding.inflate(inflater, container, false).also {
            // The binding is kept until onDestroyView. Every UI helper reaches it through
            // binding?, so they do nothing once it is null.
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecycler()
        setupShareClick()

        // Called after the recycler is attached, so presenter callbacks that fill sections already
        // have an adapter in place.
        presenter.loadMatch(matchId)
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the login actions on each resume, so after the user returns from
        // OnBoardingActivity logged in, the existing sections drop their onboarding action (it is
        // set to null).
        matchVideoSection?.setLoginAction(
            errorAction = if (isLoggedIn()) null else {
                { OnBoardingActivity.start(requireContext(), videoAuthentication = true) }
            }
        )

        listenAudioSection?.setLoginAction(
            errorAction = if (!isLoggedIn()) {
                { OnBoardingActivity.start(requireContext(), videoAuthentication = true) }
            } else null
        )
    }

    override fun onDestroyView() {
        // The injected GridLayoutManager outlives this view and is attached again in
        // setupRecycler. A LayoutManager may belong to only one RecyclerView, so it is detached
        // before the binding is dropped.
        binding?.recyclerView?.layoutManager = null
        binding = null
        presenter.detachView()
        super.onDestroyView()
    }

    private fun initInjector() {
        DaggerGarreMexComponent.builder()
            .appComponent(CoreApplication.from(requireContext()))
            .fragment(this)
            .build()
            .inject(this)
    }

    private fun setupRecycler() {
        if (binding == null) return
        garreMexLandingClipsSection.setHasFixedSize(true)
        garreMexLandingWatchListenSection.setHasFixedSize(true)
        garreMexLandingHighlightPreviewSection.setHasFixedSize(true)
        binding?.recyclerView?.run {
            layoutManager = gridLayoutManager
            adapter = groupGroupAdapter
            // Item clicks anywhere in the landing adapter are routed to presenter.onItemClicked.
            groupGroupAdapter.setItemClickListener(presenter::onItemClicked)
            setHasFixedSize(false)
        }
    }

    private fun setupToolbar() {
        setNavigationEnabled(true)
        binding?.run {
            appBarLayout.enableAppBarScroll()
            setup(toolbar, includeLogo = false)
        }

    }

    private fun setupShareClick() {
        binding?.btnShare?.let {
            it.setOnClickListener {
                // Shares a plain-text match link built from matchId through the system chooser.
                ShareCompat.IntentBuilder(requireActivity())
                    .setType("text/plain")
                    .setChooserTitle(CoreR.string.share_match)
                    .setText("https://www.tournament.example/2023/matches/$matchId")
                    .startChooser()
            }
        }
    }

    private fun updateHeader(summary: MatchSummaryWithScoringEventsEntity) {
        binding?.run {
            val match = summary.match
            // The first entry of scores and teams is home and the last is away. Both lists must be
            // non-empty, because first() and last() throw on an empty list.
            txtHomeScore.text = match.scores.first().toInt().toString()
            txtAwayScore.text = match.scores.last().toInt().toString()

            val placeholder = CoreR.drawable.ic_team_placeholder
            // The team string is placed into the image URL through %s, and the placeholder is
            // passed along with it.
            imgHome.loadImage(
                "https://resources.governingbody.example/app/teams/%s.png".format(match.teams.first()),
                placeholder
            )
            imgAway.loadImage(
                "https://resources.governingbody.example/app/teams/%s.png".format(match.teams.last()),
                placeholder
            )

            txtHomeTeam.text = match.teams.first()
            txtAwayTeam.text = match.teams.last()
        }
    }

    private fun showListenAudioSection(
        audio: VideoEntity,
        watch: VideoEntity?,
        shouldAutoPlay: Boolean
    ) {
        // Showing audio clears the highlight/preview area and forgets matchVideoSection, so a
        // later showMatchVideo rebuilds even for the same video id.
        garreMexLandingHighlightPreviewSection.clear()
        matchVideoSection = null
        val currentVideo = listenAudioSection?.currentVideo()

        // The section is rebuilt only when the audio id changes. If no audio section exists,
        // currentVideo is null, null differs from any id, and a new section is built. Calling
        // again with the same audio id keeps the existing section.
        if (currentVideo?.id != audio.id) {
            val section = ListenAudioSection(
                video = audio,
                otherVideo = watch,
                isHighlight = false,
                watchLiveAction = ::watchLive,
                errorAction = if (!isLoggedIn()) {
                    { OnBoardingActivity.start(requireContext(), videoAuthentication = true) }
                } else null,
                listenAction = ::onFullScreen,
            )
            // The audio section now fills the live area, so any watch section is gone and its
            // reference is cleared.
            garreMexLandingLiveVideoSection.replaceSection(section)
            listenAudioSection = section
            watchSection = null
        }
    }

    private fun showWatchSection(
        watch: VideoEntity,
        listen: VideoEntity?,
        shouldAutoPlay: Boolean
    ) {
        garreMexLandingHighlightPreviewSection.clear()
        matchVideoSection = null
        val currentVideo = watchSection?.currentVideo()

        // Same rule as the audio path: a watch video with the same id as the current one keeps its
        // section. A different id, or no section yet, builds a new one.
        if (currentVideo?.id != watch.id) {
            val section = WatchSection(
                video = watch,
                audioVideo = listen,
                shouldAutoPlay = shouldAutoPlay,
                tabFullScreenAction = ::onFullScreen,
                listenAudioAction = ::listenAudio,
            )
            garreMexLandingLiveVideoSection.replaceSection(section)
            watchSection = section
            listenAudioSection = null
        }
    }

    /**
     * Passed to ListenAudioSection as its switch-to-watch callback. A null watch video leaves the
     * current section as it is.
     */
    private fun watchLive(
        watch: VideoEntity?,
        listen: VideoEntity?,
        shouldAutoPlay: Boolean
    ) {
        watch ?: return
        showWatchSection(watch, listen, shouldAutoPlay)
    }

    /**
     * Passed to WatchSection as its switch-to-audio callback. A null audio video is ignored.
     */
    private fun listenAudio(
        audio: VideoEntity?,
        watch: VideoEntity?,
        shouldAutoPlay: Boolean
    ) {
        audio ?: return
        showListenAudioSection(audio, watch, shouldAutoPlay)
    }

    /**
     * Opens the full-screen player with the url and the current playback position, under the extra
     * keys "VIDEO_URL" and "CURRENT_POSITION".
     */
    private fun onFullScreen(
        url: String,
        position: Long
    ) {
        val intent = Intent(requireContext(), Rwc23FullVideoPlayerActivity::class.java)
        intent.putExtra(
            "VIDEO_URL", url
        )
        intent.putExtra(
            "CURRENT_POSITION", position
        )
        startActivity(intent)
    }

    override fun showClips(clips: ClipsEntity?) {
        // A null clips entity leaves whatever clips section is already shown.
        clips ?: return

        garreMexLandingClipsSection.replaceSection(
            ClipsItem(
                clips = clips,
                clipClickListener = this
            ).apply { spanSize = CoreR.integer.clips_span_size }
        )
    }

    override fun onVideoSelected(
        watchLive: VideoEntity?,
        listenAudio: VideoEntity?
    ) {
        // Watch takes precedence: with both videos present the watch section is shown. With both
        // null, the watch/listen section is emptied.
        when {
            watchLive != null -> showWatchSection(watchLive, null, false)
            listenAudio != null -> showListenAudioSection(listenAudio, null, false)
            else -> garreMexLandingWatchListenSection.removeAll()
        }
    }

    override fun onDataLoadStarted() {
    }

    override fun onDataLoadComplete(
        isSuccessful: Boolean,
        error: Error?,
        pagesLoaded: Int
    ) {
        if (pagesLoaded < 1) {
            groupGroupAdapter.spanCount = 0
            groupGroupAdapter.addSection(garreMexLandingClipsSection)
            groupGroupAdapter.spanCount = 0
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onPlayerDismissed() {
    }

    /**
     * The when has no else branch, so it must cover every MatchTabType. A new tab type fails to
     * compile until it is mapped here.
     */
    override fun showTabs(tabs: List<MatchTabItem>) {
        binding?.let {
            rwc23GarreMexViewPagerAdapter = Rwc23GarreMexViewPagerAdapter(
                fm = childFragmentManager,
                lifecycle = lifecycle,
                fragmentList = tabs.map {
                    when (it.type) {
                        MatchTabType.TimeLine -> timeLineFragment
                        MatchTabType.Scores -> scoresFragment
                        MatchTabType.Stats -> statsFragment
                        MatchTabType.LineUps -> lineUpsFragment
                        MatchTabType.MatchDetail -> matchDetailFragment
                    }
                }
            )
            // Swiping is disabled, so pages change only through the tab layout. Icons and texts
            // are read from the same tabs list, so tab position n matches fragment n.
            it.viewPager.isUserInputEnabled = false
            it.viewPager.adapter = rwc23GarreMexViewPagerAdapter
            TabLayoutMediator(it.tabLayout, it.viewPager) { tab, position ->
                tab.setIcon(tabs[position].icon)
                tab.setText(tabs[position].text)
            }.attach()
        }
    }

    override fun showMatchVideo(video: VideoEntity?) {
        video ?: return
        // Shows the highlight in the highlight area after emptying the live area.
        garreMexLandingLiveVideoSection.clear()
        val currentVideo = matchVideoSection?.currentVideo()
        // This compares against the last match video section. A live section resets it when it
        // clears the highlight area, so the same video id is shown again afterwards.
        if (currentVideo?.id != video.id) {
            val section = MatchVideoSection(
                video = video,
                isHighlight = true,
                isAuthRestricted = if (video.tags.contains("wr-authenticate") && !isLoggedIn()) {
                    { OnBoardingActivity.start(requireContext(), videoAuthentication = true) }
                } else null,
                highlightFullScreenVideoIfNeeded = ::onFullScreen
            )
            garreMexLandingHighlightPreviewSection.replaceSection(section)
            matchVideoSection = section
        }
    }

    /**
     * Shares matchVideoSection with showMatchVideo. If a highlight with id 5 is shown and a
     * preview with id 5 then arrives, nothing is rebuilt and isHighlight stays true.
     */
    override fun showMatchPreviewVideo(video: VideoEntity?) {
        video ?: return
        garreMexLandingLiveVideoSection.clear()
        val currentVideo = matchVideoSection?.currentVideo()
        if (currentVideo?.id != video.id) {
            val section = MatchVideoSection(
                video = video,
                isHighlight = false,
                isAuthRestricted = if (video.tags.contains("wr-authenticate") && !isLoggedIn()) {
                    { OnBoardingActivity.start(requireContext(), videoAuthentication = true) }
                } else null,
                highlightFullScreenVideoIfNeeded = ::onFullScreen
            )
            garreMexLandingHighlightPreviewSection.replaceSection(section)
            matchVideoSection = section
        }
    }

    override fun showMatchSummary(
        matchSummaryWithScoringEventsEntity: MatchSummaryWithScoringEventsEntity,
        broadcasters: List<BroadcasterEntity>,
        rankings: Pair<String, String>,
        predictorSummary: PredictorSummaryEntity?
    ) {
        // update main section
        updateHeader(matchSummaryWithScoringEventsEntity)

        // analytics
        if (!hasTrackedScreen) {
            val match = matchSummaryWithScoringEventsEntity.match
            tracker.track(match, requireContext())
            hasTrackedScreen = true
        }

        val items = mutableListOf<Item<*>>()

        val status = matchSummaryWithScoringEventsEntity.match.status
        // Cancelled is matched by equality and leads to the summary. Every other Upcoming status
        // leads to the predictor item. Any status outside these cases gives an empty list, which
        // empties the header section.
        val shouldShowSummary = when (status) {
            MatchStatus.Upcoming.Cancelled -> true
            is MatchStatus.Live -> true
            is MatchStatus.Completed -> true
            else -> false
        }
        if (shouldShowSummary) {
            items += SummaryItem(matchSummaryWithScoringEventsEntity, broadcasters, predictorSummary, rankings)
        } else if (status is MatchStatus.Upcoming) {
            items += PredictorItem(
                matchSummaryWithScoringEventsEntity,
                predictorSummary,
                broadcasters,
                rankings,
                dateUtils
            ) {
                // On a predictor click, the flag check in isPredictorUrl chooses between opening
                // the link in a browser, tinted with a colour resolved from the theme, and
                // navigating to the in-app web view with webview=true added.
                val predictorUrl = "https://tournament.example/2023/predictor?match=%s".format(matchId)
                if (isPredictorUrl(predictorUrl)) {
                    if (predictorUrl.isNotEmpty()) {
                        val color = resources.getColor(resolveAttr(requireContext()))
                        openUrl(requireContext(), predictorUrl, color)
                    }
                } else {
                    findNavController().navigate(
                        GarreMexR.id.web_view_fragment,
                        bundleOf(
                            "key_web_view_url" to "https://tournament.example/2023/predictor?match=%s&webview=true".format(matchId)
                        )
                    )
                }
            }
        }

        // Replaces the header items on every summary update.
        garreMexLandingHeaderSection.setItems(items)
    }

    override fun refreshSections() {
        // Only resumed tabs are refreshed. A tab fragment that is off-screen, or not yet created,
        // is skipped.
        if (lineUpsFragment.isResumed) {
            lineUpsFragment.refresh()
        }
        if (statsFragment.isResumed) {
            statsFragment.refresh()
        }
        if (scoresFragment.isResumed) {
            scoresFragment.refresh()
        }
    }

    override fun openMatchDetail(
        showBackButton: Boolean
    ) {
        // Navigates to match detail, passing the back-button flag, a localized title and matchId
        // as arguments.
        findNavController().navigate(
            GarreMexR.id.match_detail_fragment, bundleOf(
                "back_button" to showBackButton,
                "title" to resources.getString(CoreR.string.match_details),
                "match_id" to matchId
            )
        )
    }

    companion object
}
