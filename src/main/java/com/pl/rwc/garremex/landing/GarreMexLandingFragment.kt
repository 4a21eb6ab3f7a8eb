/*
 * Shows the match centre for one match as a single RecyclerView made of injected Groupie sections
 * that a presenter fills in. Dagger injection runs in onCreate, before onViewCreated reads any of
 * the lateinit fields. onViewCreated then sets up the toolbar and list and calls presenter.load
 * with the match id from the arguments. The presenter answers through the GarreMexLandingView
 * callbacks, which build item lists and push them into the matching section, or hide it.
 * Navigation callbacks pass the match id onward in bundles, and onDestroyView calls
 * presenter.unload and detaches the reused layout manager.
 */
package com.pl.rwc.garremex.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.request.RequestOptions
import com.pl.rwc.audio.LiveAudioLauncher
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.core.R as CoreR
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.decoration.HeaderItemDecoration
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import com.pl.rwc.core.domain.entities.BroadcasterEntity
import com.pl.rwc.core.domain.entities.FormGuideMatch
import com.pl.rwc.core.domain.entities.LiveBlogEntryEntity
import com.pl.rwc.core.domain.entities.MatchEntity
import com.pl.rwc.core.domain.entities.MatchMascotEntity
import com.pl.rwc.core.domain.entities.MatchOfficialEntity
import com.pl.rwc.core.domain.entities.MatchStatus
import com.pl.rwc.core.domain.entities.MatchSummaryWithScoringEventsEntity
import com.pl.rwc.core.domain.entities.PastMeeting
import com.pl.rwc.core.domain.entities.PoolStandingEntity
import com.pl.rwc.core.domain.entities.PromoEntity
import com.pl.rwc.core.domain.entities.VideoEntity
import com.pl.rwc.core.domain.entities.stats.match.MatchStatsEntity
import com.pl.rwc.core.extensions.hide
import com.pl.rwc.core.extensions.hideSection
import com.pl.rwc.core.extensions.launchUrl
import com.pl.rwc.core.extensions.loadImage
import com.pl.rwc.core.extensions.onItemClick
import com.pl.rwc.core.extensions.setupToolbar
import com.pl.rwc.core.extensions.show
import com.pl.rwc.core.extensions.showBackButton
import com.pl.rwc.core.extensions.showItem
import com.pl.rwc.core.items.SpacerItem
import com.pl.rwc.core.items.ViewMoreItem
import com.pl.rwc.core.items.ViewMoreType
import com.pl.rwc.core.items.decoration.GridSpacingDecoration
import com.pl.rwc.core.list.items.PromoItemPredictor as PromoPredictorItem
import com.pl.rwc.core.list.sections.PromoSection as PromoPredictorSection
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule
import com.pl.rwc.core.navigator.ModuleNavigator
import com.pl.rwc.garremex.R
import com.pl.rwc.garremex.common.decoration.SectionDividerDecoration
import com.pl.rwc.garremex.landing.adapter.LiveStreamItem
import com.pl.rwc.garremex.landing.adapter.GarreMexGroupAdapter
import com.pl.rwc.garremex.landing.adapter.MatchHeaderItem
import com.pl.rwc.garremex.landing.adapter.PreMatchHeaderItem
import com.pl.rwc.garremex.landing.adapter.SectionTitleItem
import com.pl.rwc.garremex.landing.adapter.form.FormDividerItem
import com.pl.rwc.garremex.landing.adapter.form.FormItem
import com.pl.rwc.garremex.landing.adapter.form.FormSpacerItem
import com.pl.rwc.garremex.landing.adapter.form.PastMeetingItem
import com.pl.rwc.garremex.landing.adapter.info.MatchDateItem
import com.pl.rwc.garremex.landing.adapter.info.MatchInfoHeaderItem
import com.pl.rwc.garremex.landing.adapter.info.MatchMascotsItem
import com.pl.rwc.garremex.landing.adapter.info.MatchOfficialsItem
import com.pl.rwc.garremex.landing.adapter.info.MatchVenueItem
import com.pl.rwc.garremex.landing.adapter.pools.PoolsDividerItem
import com.pl.rwc.garremex.landing.adapter.pools.PoolsHeaderItem
import com.pl.rwc.garremex.landing.adapter.pools.PoolsItem
import com.pl.rwc.garremex.landing.adapter.promo.PromosItem
import com.pl.rwc.garremex.landing.adapter.section.FormGuideSection
import com.pl.rwc.garremex.landing.adapter.section.HeaderSection
import com.pl.rwc.garremex.landing.adapter.section.KeyStatsSection
import com.pl.rwc.garremex.landing.adapter.section.LiveBlogSection
import com.pl.rwc.garremex.landing.adapter.section.LiveStreamSection
import com.pl.rwc.garremex.landing.adapter.section.MatchInfoSection
import com.pl.rwc.garremex.landing.adapter.section.PastMeetingsSection
import com.pl.rwc.garremex.landing.adapter.section.PoolsSection
import com.pl.rwc.garremex.landing.adapter.section.PromosSection
import com.pl.rwc.garremex.landing.adapter.section.VideoSection
import com.pl.rwc.garremex.landing.di.DaggerGarreMexComponent
import com.pl.rwc.garremex.liveblog.LiveBlogItemDecoration
import com.pl.rwc.garremex.liveblog.items.LiveBlogItem
import com.pl.rwc.matchstats.MatchStatsLandingFragment
import com.pl.rwc.matchstats.items.PossessionItem
import com.pl.rwc.videos.VideoNavigator
import com.pl.rwc.videos.items.VideoItem
import com.pl.rwc.videos.items.VideoItemTheme
import com.pl.rwc.videos.items.decoration.VideoItemGridDecoration
import com.xwray.groupie.Item
import javax.inject.Inject
import javax.inject.Provider

/**
 * Holds no list data itself: each show method rebuilds the items for one section from the entities
 * passed in, so calling it again replaces what that section showed before.
 */
class GarreMexLandingFragment : BaseFragment(), GarreMexLandingView {

    /**
     * Loads the data for matchId from onViewCreated and from pull-to-refresh, reports it back
     * through the view callbacks, and is unloaded in onDestroyView.
     */
    @Inject
    lateinit var presenter: GarreMexPresenter

    @Inject
    lateinit var tracker: AnalyticsTracker

    @Inject
    lateinit var matchInfoSection: MatchInfoSection

    @Inject
    lateinit var keyStatsSection: KeyStatsSection

    @Inject
    lateinit var garreMexFormGuideSection: FormGuideSection

    /**
     * Injected once per fragment but attached to each newly created view's RecyclerView, so
     * onDestroyView has to detach it first.
     */
    @Inject
    lateinit var gridLayoutManager: GridLayoutManager

    @Inject
    lateinit var headerItemDecoration: HeaderItemDecoration

    @Inject
    lateinit var videoItemGridDecoration: VideoItemGridDecoration

    @Inject
    lateinit var garreMexPromosSection: PromosSection

    @Inject
    lateinit var garreMexPoolsSection: PoolsSection

    @Inject
    lateinit var garreMexLandingHeaderSection: HeaderSection

    @Inject
    lateinit var groupGroupAdapter: GarreMexGroupAdapter

    @Inject
    lateinit var moduleNavigator: ModuleNavigator<DynamicModule>

    @Inject
    lateinit var promoMatchPredictorSection: PromoPredictorSection

    /**
     * The loops below call get() once per row and then configure the returned item with setters,
     * so rows rely on each call giving a separate item.
     */
    @Inject
    lateinit var promoItemPredictor: Provider<PromoPredictorItem>

    @Inject
    lateinit var garreMexPastMeetingsSection: PastMeetingsSection

    @Inject
    lateinit var garreMexLandingPoolsItem: Provider<PoolsItem>

    @Inject
    lateinit var garreMexLandingFormItem: Provider<FormItem>

    @Inject
    lateinit var garreMexPastMeetingItem: Provider<PastMeetingItem>

    @Inject
    lateinit var garreMexVideoSection: VideoSection

    @Inject
    lateinit var videoItemProvider: Provider<VideoItem>

    @Inject
    lateinit var videoNavigator: VideoNavigator

    @Inject
    lateinit var garreMexLiveBlogSection: LiveBlogSection

    @Inject
    lateinit var groupieItemBackgroundDecoration: ItemBackgroundDecoration

    @Inject
    lateinit var liveStreamSection: LiveStreamSection

    @Inject
    lateinit var viewMoreGridSpacingDecoration: GridSpacingDecoration

    /**
     * Read from the arguments on first access; requireArguments throws if the fragment has none,
     * and Bundle.getLong gives 0 when the "match_id" key is absent.
     */
    private val matchId: Long by lazy {
        requireArguments().getLong("match_id")
    }

    // The match is reported to the tracker only once per fragment instance.
    private var hasTrackedMatch = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without attaching to the container because the fragment manager
        // adds it itself.
        return inflater.inflate(R.layout.fragment_garremex_landing, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unload()
        // A LayoutManager can only belong to one RecyclerView, and the injected instance outlives
        // this view; if it were left attached, attaching it to the next view's RecyclerView would
        // throw.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen here, before onViewCreated, because every injected field is lateinit and
        // reading one first throws UninitializedPropertyAccessException.
        injectDependencies()
    }

    override fun onResume() {
        super.onResume()
        // The screen event fires on every resume, unlike trackMatch in showMatchSummary, which
        // fires once per fragment instance.
        tracker.trackScreen(AnalyticsTracker.Screen.MATCH_CENTRE, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.imgBackground)
            .run { loadImage(CoreR.drawable.rwc_2019_patterns_home, RequestOptions().centerCrop()) }

        setUpHeader()
        setUpRecyclerView()

        // Pull-to-refresh reloads the same match; the spinner is switched off only when the
        // presenter calls setRefreshing(false).
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener { presenter.load(matchId) }

        // Runs every time a view is created, including when the fragment comes back from the back
        // stack with a fresh view.
        presenter.load(matchId)
    }

    override fun setRefreshing(isEnable: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .apply { isRefreshing = isEnable }
    }

    /**
     * Builds the header item that matches the match status and puts it into the header section,
     * with at most one item.
     */
    override fun showMatchSummary(
        matchSummaryWithScoringEventsEntity: MatchSummaryWithScoringEventsEntity,
        broadcasters: List<BroadcasterEntity>,
        rankings: Pair<String, String>
    ) {
        if (!hasTrackedMatch) {
            tracker.trackMatch(matchSummaryWithScoringEventsEntity.match, requireContext())
            hasTrackedMatch = true
        }

        // If the status matches none of the branches below, this list stays empty and the header
        // section is updated with no items.
        val sections = arrayListOf<Item<*>>()

        val status = matchSummaryWithScoringEventsEntity.match.status
        // Branches are tried in order; Live is matched by type with `is`, while the other statuses
        // are compared by equality.
        when {
            // Before kick-off, only the lineups action is wired; the stats and timeline actions
            // are not passed.
            status == MatchStatus.Upcoming -> sections += PreMatchHeaderItem(
                matchSummaryWithScoringEventsEntity,
                ::navigateLineups,
                broadcasters,
                rankings
            )

            // Live, HalfTime and FullTime build the same header with lineups, stats and timeline
            // actions; the stats action uses the id from the entity, not the fragment's matchId.
            status is MatchStatus.Live -> sections += MatchHeaderItem(
                matchSummaryWithScoringEventsEntity,
                broadcasters,
                rankings,
                ::navigateLineups,
                { navigateToMatchStats(matchSummaryWithScoringEventsEntity.match.id) },
                ::navigateTimeline
            )

            status == MatchStatus.HalfTime -> sections += MatchHeaderItem(
                matchSummaryWithScoringEventsEntity,
                broadcasters,
                rankings,
                ::navigateLineups,
                { navigateToMatchStats(matchSummaryWithScoringEventsEntity.match.id) },
                ::navigateTimeline
            )

            status == MatchStatus.FullTime -> sections += MatchHeaderItem(
                matchSummaryWithScoringEventsEntity,
                broadcasters,
                rankings,
                ::navigateLineups,
                { navigateToMatchStats(matchSummaryWithScoringEventsEntity.match.id) },
                ::navigateTimeline
            )

            // An abandoned match gets the full header type, but only the lineups action.
            status == MatchStatus.Abandoned -> sections += MatchHeaderItem(
                matchSummaryWithScoringEventsEntity,
                broadcasters,
                rankings,
                ::navigateLineups
            )
        }
        garreMexLandingHeaderSection.update(sections)
    }

    /**
     * Fills the pools section with a title, a column header and one row per standing, in the
     * collection's order.
     */
    override fun showKeyPools(entities: Collection<PoolStandingEntity>, matchEntity: MatchEntity) {
        val items = arrayListOf<Item<*>>()

        val matchTitle = resources.getString(CoreR.string.rwcKeyStats)
        // The subtitle is the match's pool value and the localized table word joined by one space.
        val subTitle = "${matchEntity.pool} ${resources.getString(CoreR.string.rwcTable)}"
        items += SectionTitleItem(matchTitle, subTitle)
        items += PoolsHeaderItem()

        entities.forEach { pool ->
            items += garreMexLandingPoolsItem.get().apply { setPool(pool) }

            // No divider goes after the last row or after a row flagged as the qualification
            // cut-off, so dividers appear only between other rows.
            if (!pool.isLast && !pool.isQualificationCutOff) {
                items += PoolsDividerItem()
            }
        }

        garreMexPoolsSection.update(items)
    }

    override fun showMatchInfo(
        match: MatchEntity,
        officials: List<MatchOfficialEntity>,
        mascots: List<MatchMascotEntity>
    ) {
        // The mascots row is added only when mascots exist, so the section holds four or five
        // items.
        val mascotItem = if (mascots.isEmpty()) emptyList() else listOf(MatchMascotsItem(mascots))
        // update returns Unit, so this return only ends the method.
        return matchInfoSection.update(
            listOf(
                MatchInfoHeaderItem(match),
                MatchDateItem(match),
                MatchVenueItem(match),
                MatchOfficialsItem(match, officials)
            ) + mascotItem
        )
    }

    override fun hidePools() {
        garreMexPoolsSection.hideSection()
    }

    /**
     * Pairs home and away form entries by index into one row each, framed by spacer items top and
     * bottom.
     */
    override fun showFormGuide(formGuide: Pair<Collection<FormGuideMatch>, Collection<FormGuideMatch>>) {
        val sections = arrayListOf<Item<*>>()
        sections += FormSpacerItem()

        val title = resources.getString(CoreR.string.rwcFormGuide)
        val subTitle = resources.getString(CoreR.string.rwcMostRecentFirst)
        sections += SectionTitleItem(title, subTitle)

        // Only as many rows as the shorter side has entries: with 5 home and 3 away matches, 3
        // rows and 2 dividers are built and the last 2 home entries are dropped; if either side is
        // empty, only the spacers and title remain.
        val formCount = minOf(formGuide.first.size, formGuide.second.size)
        repeat(formCount) { i ->
            sections += garreMexLandingFormItem.get().apply {
                // elementAt follows each collection's iteration order, so both sides must already
                // be sorted alike (newest first, as the subtitle states).
                setHomeTeamForm(formGuide.first.elementAt(i))
                setAwayTeamForm(formGuide.second.elementAt(i))
            }

            // A divider goes only between rows: with 3 rows, after rows 0 and 1.
            if (i < formCount - 1) {
                sections += FormDividerItem()
            }
        }

        sections += FormSpacerItem()
        garreMexFormGuideSection.update(sections)
    }

    override fun hideFormGuide() {
        garreMexFormGuideSection.hideSection()
    }

    /**
     * Every meeting passed in gets a row; nothing here limits the count, whatever the title string
     * says.
     */
    override fun showPastMeetings(pastMeetings: Collection<PastMeeting>) {
        val items = arrayListOf<Item<*>>()

        val title = resources.getString(CoreR.string.rwcLast5Meetings)
        items += SectionTitleItem(title)

        pastMeetings.forEachIndexed { i, pastMeeting ->
            items += garreMexPastMeetingItem.get().apply { setPastMeeting(pastMeeting) }

            // Dividers go only between meetings, so for 4 meetings there are 3 dividers.
            if (i < pastMeetings.size - 1) {
                items += FormDividerItem()
            }
        }
        // A white spacer closes the section after the last meeting row.
        items += SpacerItem().apply {
            setBackgroundColor(CoreR.color.white)
        }

        return garreMexPastMeetingsSection.update(items)
    }

    override fun hidePastMeetings() {
        garreMexPastMeetingsSection.hideSection()
    }

    /**
     * Opens the notifications dynamic module through the module navigator.
     */
    override fun openAppModule() {
        moduleNavigator.navigate(DynamicModule.NotificationsModule, requireContext())
    }

    override fun openPredictorModule() {
        moduleNavigator.navigate(DynamicModule.PredictorModule, requireContext())
    }

    override fun openTeamStatsModule() {
        moduleNavigator.navigate(DynamicModule.TeamStatsModule, requireContext())
    }

    /**
     * Uses the fragment's own matchId, read from the arguments.
     */
    override fun navigateToMatchStatsScreen() {
        navigateToMatchStats(matchId)
    }

    override fun showPromos(promos: Collection<PromoEntity>) {
        // All promos go into one item; taps on it reach the same presenter.onItemClicked used for
        // the adapter's item clicks.
        garreMexPromosSection.update(listOf(PromosItem(promos, presenter::onItemClicked)))
    }

    /**
     * Shows the possession comparison and a view-more row for all match stats under the key stats
     * title.
     */
    override fun showPossessionStats(possession: Pair<MatchStatsEntity.TeamStats, MatchStatsEntity.TeamStats>) {
        val items = arrayListOf<Item<*>>()

        val title = resources.getString(CoreR.string.rwcKeyStats)
        items += SectionTitleItem(title)

        items += PossessionItem(possession).apply { setBackgroundColor(CoreR.color.white) }

        val block = ViewMoreItem().apply {
            setType(ViewMoreType.VIEW_MORE_STATS)
            setBackgroundColor(CoreR.color.white)
            setText(CoreR.string.rwcAllMatchStats)
        }
        items += block

        return keyStatsSection.update(items)
    }

    override fun showLiveBlog(data: List<LiveBlogEntryEntity>) {
        // Entries for which fromEntity returns null are dropped, so the section can hold fewer
        // items than data.
        val items = data.mapNotNull { LiveBlogItem.fromEntity(it) }
        return garreMexLiveBlogSection.update(items)
    }

    override fun openLiveBlog(isUp: Boolean) {
        // The live blog screen gets the same "match_id" key this fragment reads its own argument
        // from.
        findNavController().navigate(R.id.openLiveBlog, bundleOf("match_id" to matchId))
    }

    override fun showListenLive() {
        // Only toggles the button; its click handler is set in setUpHeader.
        requireView().findViewById<ImageView>(R.id.listen_live).show()
    }

    override fun hideListenLive() {
        requireView().findViewById<ImageView>(R.id.listen_live).hide()
    }

    override fun openVideoArchive(isUp: Boolean) {
        // isUp is passed on as the back_button argument of the video archive.
        findNavController().navigate(
            R.id.action_garreMexLandingFragment_to_videoArchiveFragment,
            bundleOf(
                    "back_button" to isUp,
                    "title" to resources.getString(CoreR.string.rwcVideoHighlights),
                    "match_id" to matchId
            )
        )
    }

    override fun openPlayerProfile(playerId: Long) {
        findNavController().navigate(
            R.id.action_garreMexLandingFragment_to_playerProfileFragment,
            bundleOf("back_button" to true, "player_id" to playerId)
        )
    }

    override fun openUrl(url: String) {
        // Does nothing when the fragment has no context, that is when it is not attached.
        context?.let { it.launchUrl(url, CoreR.color.peacock_blue) }
    }

    override fun showVideos(videos: Collection<VideoEntity>) {
        // The section is visible only with at least two videos, and at most the first two are
        // shown: with 1 video the item is still built but the section is hidden; with 3 the first
        // two appear.
        val isRefreshVideos = videos.size >= 2

        garreMexVideoSection.setVisible(isRefreshVideos)
        garreMexVideoSection.updateItems(videos.take(2).map { video ->
            videoItemProvider.get().apply {
                setVideo(video)
                setBackgroundColor(CoreR.color.white)
                setTheme(VideoItemTheme.LIGHT)
            }
        })
    }

    override fun showVideo(video: VideoEntity) {
        videoNavigator.open(requireActivity(), video)
    }

    override fun trackScreenView() {
        tracker.trackScreenView(requireContext())
    }

    override fun showPromoPredictor() {
        // Adds a predictor item taken from the provider to its section through showItem.
        promoMatchPredictorSection.showItem(promoItemPredictor.get())
    }

    override fun showLiveStream(stream: VideoEntity) {
        // Tapping the live stream item opens it through showVideo, which hands the video to the
        // video navigator.
        liveStreamSection.update(listOf(LiveStreamItem(stream, ::showVideo)))
    }

    private fun injectDependencies() {
        // The component is built from the application's core component plus this fragment and
        // injects every @Inject field above.
        DaggerGarreMexComponent.builder()
            .coreComponent(CoreApplication.coreComponent(requireContext()))
            .fragment(this)
            .build()
            .inject(this)
    }

    /**
     * The parameter shadows the matchId property, so the header actions can pass the id from the
     * match entity.
     */
    private fun navigateToMatchStats(matchId: Long) {
        findNavController().navigate(
            R.id.matchStatsLandingFragment,
            bundleOf(MatchStatsLandingFragment.argumentKey to matchId)
        )
    }

    private fun setUpRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)

        // The injected layout manager and adapter are attached to each new view; onDestroyView
        // detaches the layout manager again.
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = groupGroupAdapter
        // Item clicks from every section go to the presenter, which picks the reaction.
        groupGroupAdapter.onItemClick(presenter::onItemClicked)

        // Decorations are drawn in the order they are added.
        recyclerView.addItemDecoration(viewMoreGridSpacingDecoration)
        recyclerView.addItemDecoration(headerItemDecoration)
        recyclerView.addItemDecoration(videoItemGridDecoration)
        recyclerView.addItemDecoration(groupieItemBackgroundDecoration)
        recyclerView.addItemDecoration(LiveBlogItemDecoration())
        recyclerView.addItemDecoration(SectionDividerDecoration())
        // False tells the RecyclerView that changes to its contents may change its own size.
        recyclerView.setHasFixedSize(false)
    }

    private fun setUpHeader() {
        // The back button is shown before the toolbar is set up from this view.
        showBackButton(true)
        setupToolbar(requireView().findViewById<Toolbar>(R.id.toolbar))

        requireView().findViewById<ImageView>(R.id.listen_live).setOnClickListener {
            // A new launcher is created on each tap and starts live audio in the hosting activity.
            LiveAudioLauncher().launch(requireActivity())
        }
    }

    private fun navigateLineups() {
        // Lineups and timeline receive the id under "MATCH_ID" in upper case, unlike the
        // "match_id" key used elsewhere here.
        findNavController().navigate(
            R.id.lineupFragment,
            bundleOf("MATCH_ID" to matchId)
        )
    }

    private fun navigateTimeline() {
        findNavController().navigate(
            R.id.timelineFragment,
            bundleOf("MATCH_ID" to matchId)
        )
    }

    /**
     * Declared with no members.
     */
    companion object
}
