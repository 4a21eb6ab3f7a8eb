/*
 * Builds the tournament home screen as a single two-span Groupie adapter of content blocks in a
 * fixed vertical order, shown in a grid RecyclerView. The presenter drives it through the HomeView
 * callbacks. Each show* method fills, updates or replaces one block, and the navigation callbacks
 * send clicks to nav-graph destinations, the video navigator, a custom tab or the browser. The
 * block fields and the adapter live as long as the fragment, while the view binding exists only
 * between onCreateView and onDestroyView. The call order matters: onCreateView inflates the
 * binding, onViewCreated wires the list and then asks the presenter to load, and onDestroyView
 * detaches the presenter and drops the binding.
 */
package com.pl.rwc.main.home.rwc23

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import articles.NewsDetailsFragmentTheme
import com.pl.rwc.core.base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.telvidor.main.R
import com.telvidor.main.main.R as MainR
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import commonitems.CarouselItem
import commonitems.DividerItem
import commonitems.NewsHeaderItem
import commonitems.TeamsHeaderItem
import commonitems.VideosHeaderItem
import commonitems.ViewMoreAction
import commonitems.ViewMoreItem
import competitions.Competition
import contract.CarouselPageListener
import contract.HomePresenter
import contract.HomeView
import coreui.R as CoreR
import databinding.FragmentRwc23HomeBinding
import com.pl.rwc.core.decoration.ItemBackgroundDecoration as GroupieItemBackgroundDecoration
import erroritems.ErrorItem
import erroritems.UiErrorItem
import errors.ErrorModel
import errors.RetryAction
import errors.UiErrorModel
import extensions.applyStatusBarStyle
import extensions.applyTopInset
import extensions.getThemePrimaryColor
import extensions.loadImage
import extensions.openCustomTab
import extensions.openInBrowser
import extensions.replaceWith
import extensions.setItemClickHandler
import extensions.showPlaceholder
import extensions.smoothScrollToTop
import extensions.toAppLocale
import heromodels.HeroContent
import homedecorations.HeaderSpacingDecoration
import homedecorations.HomeSpacingDecoration
import homedecorations.PromoSpacingDecoration
import homeitems.HeroCarouselItem
import homeitems.SponsorsItem
import logging.Logger
import matchdecoration.MatchCarouselDecoration
import matchitems.MatchItem
import matchitems.MatchPlaceholderItem
import mediacarousel.MediaCarouselDecoration
import mediadecoration.MediaItemDecoration
import mediaitems.PhotoItem
import mediaitems.VideoItem
import models.Match
import models.MatchStatus
import com.pl.rwc.core.data.news.NewsArticle
import models.Photo
import pa.Promo
import com.pl.rwc.core.domain.entities.Sponsor
import models.Standing
import models.Team
import com.pl.rwc.core.data.entity.Video
import newsdecoration.NewsItemDecoration
import newsitems.NewsItem
import newsplaceholder.NewsPlaceholderItem
import photoplaceholder.PhotoPlaceholderItem
import placeholders.HeroPlaceholderItem
import promoitems.PromoItem
import promoplaceholder.PromoPlaceholderItem
import sections.GridSection
import sections.HomeSection
import standings.StandingsPagerItem
import config.FeatureFlags
import tracking.Tracker
import utils.DateUtils
import utils.DensityUtils
import videonavigation.VideoNavigator
import java.util.Locale
import javax.inject.Inject

class Rwc23HomeFragment : BaseFragment(), HomeView {

    /**
     * Receives the load requests (initial and pull-to-refresh), item and highlight clicks, and
     * carousel page changes. It is detached in onDestroyView.
     */
    @Inject lateinit var presenter: HomePresenter
    @Inject lateinit var videoNavigator: VideoNavigator
    @Inject lateinit var tracker: Tracker
    @Inject lateinit var dateUtils: DateUtils
    @Inject lateinit var densityUtils: DensityUtils
    /**
     * This injected decoration is the last of the six decorations added to the list in
     * onViewCreated.
     */
    @Inject lateinit var groupieItemBackgroundDecoration: GroupieItemBackgroundDecoration

    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through a safe call, so
     * a presenter callback that arrives while no view exists changes nothing on screen.
     */
    private var binding: FragmentRwc23HomeBinding? = null

    /**
     * Shows a hero placeholder until showHeroItems puts a carousel in its place.
     */
    private val heroSection = HomeSection().apply {
        setPlaceholder(HeroPlaceholderItem())
    }

    private val scoresSection: HomeSection = HomeSection()

    private val teamsSection = HomeSection().apply {
        setHeader(TeamsHeaderItem().apply { setBackgroundColorRes(R.color.rwc23_brand_blue_dark) })
    }

    /**
     * Starts with a carousel of five placeholder match cards. showMatches swaps in the real
     * carousel.
     */
    private val matchesSection = HomeSection().apply {
        setPlaceholder(
            CarouselItem(
                adapter = GroupieAdapter().apply { addAll((1..5).map { MatchPlaceholderItem() }) },
                itemDecoration = MatchCarouselDecoration(),
            )
        )
    }

    private val sponsorsSection = HomeSection()

    private val latestVideosSection = HomeSection().apply {
        setHeader(VideosHeaderItem(R.string.rwcLatestVideos).apply { setBackgroundColorRes(R.color.rwc23_brand_blue_dark) })
        val items = GroupieAdapter().apply { addAll((1..5).map { MatchPlaceholderItem() }) }
    }

    private val photosSection = HomeSection().apply {
        val items = GroupieAdapter().apply { addAll((1..5).map { PhotoPlaceholderItem() }) }
    }

    /**
     * The header is tied to the 2023 tournament, and the footer carries the view-more-news action
     * that the adapter's click handler forwards to the presenter. Articles go in through showNews.
     */
    private val newsSection: GridSection = GridSection(1, 2).apply {
        setHeader(NewsHeaderItem(R.string.rwcLatestNews).apply {
            setTournament(Competition.Tournament.RWC_2023)
            setBackgroundColorRes(R.color.transparent)
        })
        setPlaceholder(NewsPlaceholderItem())
        setFooter(ViewMoreItem().apply {
            setTitleRes(R.string.rwcViewMoreNews)
            setBackgroundColorRes(R.color.transparent)
            setAction(ViewMoreAction.VIEW_MORE_NEWS)
        })
    }

    /**
     * Hidden while empty. onViewCreated calls showPlaceholder on it before anything is loaded, and
     * showStandings later replaces its content.
     */
    private val standingsSection = HomeSection().apply {
        setHideWhenEmpty(true)
    }

    /**
     * Each promo slot pairs a placeholder with hide-when-empty. Its show*Promos method fills it
     * only for a non-empty list, so an empty list leaves the slot as it was.
     */
    private val heroPromosSection = Section().apply {
        setPlaceholder(PromoPlaceholderItem())
        setHideWhenEmpty(true)
    }

    private val secondaryPromosSection = Section().apply {
        setPlaceholder(PromoPlaceholderItem())
        setHideWhenEmpty(true)
    }

    private val tertiaryPromosSection = Section().apply {
        setPlaceholder(PromoPlaceholderItem())
        setHideWhenEmpty(true)
    }

    private val quaternaryPromosSection = Section().apply {
        setPlaceholder(PromoPlaceholderItem())
        setHideWhenEmpty(true)
    }

    private val footerPromosSection = Section().apply {
        setPlaceholder(PromoPlaceholderItem())
        setHideWhenEmpty(true)
    }

    /**
     * The dark divider used around the photos block. The lighter smallDivider inside the adapter
     * separates the other blocks.
     */
    private val dividerSection = DividerItem().apply {
        setHeight(CoreR.dimen.home_divider_height)
        setBackgroundColorRes(R.color.rwc23_brand_blue_dark)
    }

    /**
     * The order of the add calls is the top-to-bottom order on screen. spanCount 2 has to match
     * the grid, because onViewCreated gives this adapter's spanSizeLookup to the
     * GridLayoutManager.
     */
    private val adapter = GroupieAdapter().apply {
        spanCount = 2

        val smallDivider = DividerItem().apply {
            setHeight(CoreR.dimen.home_divider_height)
        }

        add(heroPromosSection)
        add(teamsSection)
        add(heroSection)
        add(matchesSection)
        add(sponsorsSection)
        add(smallDivider)
        add(secondaryPromosSection)
        add(smallDivider)
        add(standingsSection)
        add(smallDivider)
        add(scoresSection)
        add(smallDivider)
        add(tertiaryPromosSection)
        add(smallDivider)
        add(latestVideosSection)
        add(dividerSection)
        add(photosSection)
        add(dividerSection)
        add(quaternaryPromosSection)
        add(smallDivider)
        add(newsSection)
        add(smallDivider)
        add(footerPromosSection)
    }

    /**
     * The inner adapter of the latest-videos carousel. Its click listener casts every clicked item
     * to VideoItem, which holds because only showLatestVideos and updateLatestVideos add items,
     * and both add only VideoItems.
     */
    private val highlightVideosSection = GroupieAdapter().apply {
        setOnItemClickListener { item, _ -> presenter.onItemClicked(item as VideoItem) }
    }

    /**
     * Registered as a field initializer so registration happens before the fragment is started, as
     * the Activity Result API requires. The grant or denial result is ignored.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            // No-op
        }

    /**
     * Only one promo is shown: all promos are mapped, then the first is kept. For example, three
     * promos put only the first into the slot.
     */
    override fun showHeroPromos(promos: Collection<Promo>) {
        if (promos.isNotEmpty()) {
            heroPromosSection.replaceWith(promos.map { PromoItem(it) }.first())
        }
    }

    override fun showSecondaryPromos(promos: Collection<Promo>) {
        if (promos.isNotEmpty()) {
            secondaryPromosSection.replaceWith(promos.map { PromoItem(it) }.first())
        }
    }

    override fun showTertiaryPromos(promos: Collection<Promo>) {
        if (promos.isNotEmpty()) {
            tertiaryPromosSection.replaceWith(promos.map { PromoItem(it) }.first())
        }
    }

    override fun showQuaternaryPromos(promos: Collection<Promo>) {
        if (promos.isNotEmpty()) {
            quaternaryPromosSection.replaceWith(promos.map { PromoItem(it) }.first())
        }
    }

    override fun showFooterPromos(promos: Collection<Promo>) {
        if (promos.isNotEmpty()) {
            footerPromosSection.replaceWith(promos.map { PromoItem(it) }.first())
        }
    }

    /**
     * All sponsors go into one SponsorsItem, and update makes that item the section's only
     * content.
     */
    override fun showSponsors(sponsors: Collection<Sponsor>) {
        sponsorsSection.update(
            listOf(
                SponsorsItem(
                    sponsors.toList(),
                    R.string.rwcPartnerSubtitle,
                ),
            ),
        )
    }

    /**
     * A story tap opens the article with the back button shown. A video tap passes no related tags
     * and one tournament reference built from the tournament tag.
     */
    override fun showHeroItems(heroItems: Collection<HeroContent>) {
        heroSection.update(
            listOf(
                HeroCarouselItem(
                    heroItems = heroItems.toList(),
                    onStoryClicked = { openArticle(it, NewsDetailsFragmentTheme.NEWS, true) },
                    onVideoClicked = { video ->
                        openVideo(
                            video,
                            emptyList(),
                            listOf(String.format("RUGBY_TOURNAMENT:%s", Competition.Tournament.RWC_2023.tag)),
                        )
                    },
                )
            ),
        )
    }

    /**
     * Shows at most four articles: ten articles give four items, and two give two.
     */
    override fun showNews(news: Collection<NewsArticle>) {
        newsSection.setItems(news.take(4).map { NewsItem(it) })
    }

    /**
     * The article is opened by id, with back_button and article_id as the bundle keys the
     * destination reads.
     */
    override fun openArticle(uid: Long, newsDetailsFragmentTheme: NewsDetailsFragmentTheme, back: Boolean) {
        val bundle = Bundle().apply {
            putBoolean("back_button", back)
            putLong("article_id", uid)
        }
        findNavController().navigate(
            MainR.id.action_home_to_article,
            bundle,
        )
    }

    /**
     * A null error changes nothing. Retry only empties the section and does not call the presenter
     * from here.
     */
    override fun showScoresError(exception: ErrorModel?) {
        if (exception != null) {
            scoresSection.replaceWith(
                ErrorItem(
                    exception,
                    RetryAction { scoresSection.clear() },
                ),
            )
        }
    }

    /**
     * Same pattern as the scores error. The background is given the teams header colour so the
     * error blends into that block.
     */
    override fun showTeamsError(uiErrorModel: UiErrorModel?) {
        if (uiErrorModel != null) {
            teamsSection.replaceWith(
                UiErrorItem(
                    uiErrorModel,
                    RetryAction { teamsSection.clear() },
                ).apply {
                    setBackgroundColorRes(R.color.rwc23_brand_blue_dark)
                },
            )
        }
    }

    override fun showRefreshing(status: Boolean) {
        binding?.swipeRefresh?.isRefreshing = status
    }

    /**
     * Also fired by tapping the app bar. Nothing happens when no view exists.
     */
    override fun scrollToTop() {
        binding?.recyclerView?.let { recyclerView -> recyclerView.smoothScrollToTop() }
    }

    /**
     * Builds a new inner adapter on every call and wraps it in a new carousel, so earlier match
     * items are discarded.
     */
    override fun showMatches(matches: Collection<Match>, highlightVideos: Collection<Video>) {
        val items = GroupieAdapter()
        // The id of the earliest-starting match that is in progress, or an empty string when none
        // is. Each MatchItem receives it.
        val liveMatchId = matches.sortedBy { it.startTime }
            .firstOrNull { it.status is MatchStatus.Live.InProgress }?.id ?: ""
        val matchesList = matches.map { match ->
            val highlightVideo =
                highlightVideos.firstOrNull { video -> video.matchIds.any { it == match.id.toLong() } }
            MatchItem(
                densityUtils,
                match,
                dateUtils,
                highlightVideo,
                liveMatchId,
                { matchId ->
                    val url = "$PREDICTOR_URL?match=%s".format(matchId)
                    // The url always contains the predictor path, so this branch depends in
                    // practice on the predictor flag.
                    if (isFeatureUrlEnabled(url)) {
                        if (url.isNotEmpty()) {
                            val color = resources.getColor(requireContext().getThemePrimaryColor())
                            requireContext().openCustomTab(url, color)
                        }
                    } else {
                        // The web-view fallback adds webview=true and passes the url under the
                        // web-view key that the destination reads.
                        val urlToGo = "$PREDICTOR_URL?match=%s&webview=true".format(matchId)
                        findNavController().navigate(
                            MainR.id.action_home_to_navigation_web_view, bundleOf(
                                PREDICTOR_WEBVIEW_URL to urlToGo
                            ),
                        )
                    }
                },
            ).apply {
                // A match tap navigates with its id, and a highlight tap is handed to the
                // presenter.
                setOnMatchClicked { openGarreMex(match.id) }
                setOnHighlightClicked { presenter.onHighlightVideoClicked(it) }
            }
        }
        // These indices follow the order in which the presenter passed the matches, not start
        // time.
        val nextUpcomingMatchIndex =
            matchesList.indexOfFirst { it.match.status is MatchStatus.Upcoming }
        val nextLiveMatchIndex =
            matchesList.indexOfFirst { it.match.status is MatchStatus.Live.InProgress }
        val allPastMatch =
            matchesList.all { it.match.status is MatchStatus.Finished.FullTime }
        // Picks where the rail starts: the last card if every match is at full time, else the
        // first upcoming match, else the first live one, else -1. Example: statuses [FullTime,
        // FullTime, Live, Upcoming] give 3, and [FullTime, Live] give 1. An empty list counts as
        // all past and gives -1.
        val endOfRailIndex =
            if (allPastMatch) matchesList.size - 1 else if (nextUpcomingMatchIndex != -1) nextUpcomingMatchIndex else if (nextLiveMatchIndex != -1) nextLiveMatchIndex else -1
        // The inner adapter is filled before being wrapped, so the carousel can scroll to
        // startPosition with its items already in place.
        items.update(matchesList)

        matchesSection.update(
            listOf(
                CarouselItem(
                    adapter = items,
                    itemDecoration = MatchCarouselDecoration(),
                    startPosition = endOfRailIndex,
                ).apply {
                    setBackgroundColorRes(R.color.rwc23_brand_blue_dark)
                },
            ),
        )
    }

    /**
     * A null video is ignored. Otherwise it plays with a fixed highlights tag and the tournament
     * reference as related content.
     */
    override fun playHighlightVideo(video: Video?) {
        if (video != null) {
            val tournament = Competition.Tournament.RWC_2023
            videoNavigator.navigateToVideo(
                requireActivity(),
                tournament.tag,
                video,
                listOf("rwc-2023-match-highlights"),
                listOf(String.format("RUGBY_TOURNAMENT:%s", tournament.tag)),
            )
        }
    }

    /**
     * Passes the caller's related tags and references straight to the video navigator for the 2023
     * tournament.
     */
    override fun openVideo(
        video: Video,
        relatedTags: List<String>,
        relatedReferences: List<String>,
    ) {
        videoNavigator.navigateToVideo(
            requireActivity(),
            Competition.Tournament.RWC_2023.tag,
            video,
            relatedTags,
            relatedReferences,
        )
    }

    /**
     * Replaces the inner adapter's videos, then builds a new carousel around that same adapter.
     * Page changes are reported to the presenter.
     */
    override fun showLatestVideos(videos: Collection<Video>) {
        highlightVideosSection.update(
            videos.map { video ->
                VideoItem(
                    video,
                    listOf("Exclude from latest"),
                    listOf(String.format("RUGBY_TOURNAMENT:%s", Competition.Tournament.RWC_2023.tag)),
                )
            },
        )

        latestVideosSection.update(
            listOf(
                CarouselItem(
                    adapter = highlightVideosSection,
                    pageListener = CarouselPageListener { presenter.onVideoPageSelected(it) },
                    itemDecoration = MediaCarouselDecoration(),
                ).apply {
                    setBackgroundColorRes(R.color.rwc23_brand_blue_dark)
                },
            ),
        )
    }

    /**
     * Appends to the shared inner adapter without rebuilding the carousel. Nothing is removed or
     * de-duplicated, so a video sent twice appears twice.
     */
    override fun updateLatestVideos(videos: Collection<Video>) {
        highlightVideosSection.addAll(
            videos.map { video ->
                VideoItem(
                    video,
                    listOf("Exclude from latest"),
                    listOf(String.format("RUGBY_TOURNAMENT:%s", Competition.Tournament.RWC_2023.tag)),
                )
            },
        )
    }

    override fun openVideoArchive(back: Boolean) {
        findNavController().navigate(
            MainR.id.action_home_to_videoArchive,
            bundleOf(
                "back_button" to back,
                "title" to resources.getString(R.string.rwcLatestVideos),
            ),
        )
    }

    /**
     * Each call builds a new photo adapter. A tap opens the gallery with the tapped photo's images
     * and title.
     */
    override fun showPhotos(photoEntities: Collection<Photo>) {
        val items = GroupieAdapter()
        items.update(
            photoEntities.map {
                PhotoItem(it)
            },
        )
        // The type check skips clicks on any item that is not a PhotoItem.
        items.setOnItemClickListener { item, _ ->
            if (item is PhotoItem) {
                val tournament = Competition.Tournament.RWC_2023
                videoNavigator.navigateToGallery(
                    requireActivity(),
                    tournament.tag,
                    null,
                    item.photo.images.toList(),
                    listOf(String.format("RUGBY_TOURNAMENT:%s", tournament.tag)),
                    item.photo.title,
                )
            }
        }

        photosSection.update(
            listOf(
                CarouselItem(
                    adapter = items,
                    itemDecoration = MediaCarouselDecoration(),
                ).apply {
                    setBackgroundColorRes(R.color.rwc23_brand_blue_dark)
                },
            ),
        )
    }

    /**
     * The standings pager becomes the section's only item. It gets the child fragment manager and
     * the fragment lifecycle so it can host its own pages.
     */
    override fun showStandings(
        standings: List<Standing>,
        highlightVideos: Collection<Video>,
    ) {
        standingsSection.replaceWith(
            StandingsPagerItem(
                childFragmentManager,
                lifecycle,
                standings,
                highlightVideos,
            ),
        )
    }

    override fun openMatches(back: Boolean) {
        findNavController()
            .navigate(
                MainR.id.action_home_to_navigation_matches,
                bundleOf("back_button" to back),
            )
    }

    /**
     * Uses a safe call on activity, so the link is not opened while the fragment is detached.
     */
    override fun openPools() {
        activity?.openInBrowser(POOLSLINK, CoreR.color.toolbar_background)
    }

    /**
     * The latest-news screen is tracked before the navigation happens.
     */
    override fun openNews(back: Boolean) {
        tracker.trackScreen(Tracker.Screen.LATEST_NEWS, requireActivity())
        findNavController().navigate(
            MainR.id.action_home_to_navigation_news,
            bundleOf("back_button" to back),
        )
    }

    /**
     * Reveals the favourite-team card, which stays hidden until a team arrives. Its name and icon
     * come from the team, with a placeholder icon while loading.
     */
    override fun showFavouriteTeam(teamEntity: Team) {
        binding?.apply {
            bFavouriteTeam.apply {
                root.visibility = View.VISIBLE
                txtTeamName.text = teamEntity.name
                imgTeamIcon.loadImage(teamEntity.imageUrl, CoreR.drawable.ic_team_placeholder)
                root.setOnClickListener {
                    // The team page url is built from the team slug and the language of the app
                    // locale derived from the device default.
                    val url = "https://www.tournament.example/2023/app-embed/teams/%s-webview/?webview=true&lang=%s".format(
                        teamEntity.slug,
                        Locale.getDefault().toAppLocale().language,
                    )
                    // Opens the team page in the in-app web view, reusing the same bundle key as
                    // the predictor fallback.
                    findNavController().navigate(
                        MainR.id.action_home_to_navigation_web_view,
                        bundleOf(PREDICTOR_WEBVIEW_URL to url),
                    )
                }
            }
        }
    }

    /**
     * The match id is sent as a Long, so a non-numeric id throws here.
     */
    override fun openGarreMex(matchId: String) {
        findNavController().navigate(MainR.id.action_home23Fragment_to_rwc21GarreMexLandingFragment,
            bundleOf("match_id" to matchId.toLong()))
    }

    /**
     * Styles the status bar and pads the app bar below the top inset. Tapping the app bar scrolls
     * the list to the top.
     */
    private fun setupAppBar() {
        activity?.applyStatusBarStyle()
        binding?.apply {
            appbar.setOnClickListener { scrollToTop() }
            appbar.applyTopInset()
        }
    }

    /**
     * Does anything only on Android 13 (API 33) and later, where posting notifications needs a
     * runtime permission. On older versions this method does nothing.
     */
    private fun requestNotificationPermission(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    // Already granted, so this only logs.
                    Logger.debug("NOTIFICATION PERMISSION GRANTED")
                }

                // After an earlier denial, a snackbar offers a Settings action instead of asking
                // again.
                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                    Snackbar.make(view, "Notification blocked", Snackbar.LENGTH_LONG)
                        .setAction("Settings") {
                            // Opens this app's details page in system settings. The intent needs
                            // the new-task flag because it leaves the app's own task.
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.data = Uri.fromParts(
                                "package",
                                "com.pl.rwc",
                                null,
                            )
                            startActivity(intent)
                        }
                        .show()
                }

                else -> {
                    // First request, or the system allows asking again without a rationale: the
                    // permission dialog is launched.
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * && binds tighter than ||, so this means (predictor on and url mentions predictor) or
     * (fantasy on and url mentions fantasy). For example, a predictor url with only fantasy
     * enabled gives false.
     */
    private fun isFeatureUrlEnabled(
        url: String,
    ): Boolean =
        FeatureFlags.let { manager ->
            manager.isPredictorEnabled && url.contains("predictor") ||
                    manager.isFantasyEnabled && url.contains("fantasy")
        }

    /**
     * The list is wired (span lookup, adapter, click handler, decorations) before presenter.load
     * runs, so the first data arrives into an attached adapter. The permission request comes last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar()
        standingsSection.showPlaceholder()
        binding?.apply {
            // Pull-to-refresh repeats the same full load. showRefreshing turns the spinner on and
            // off.
            swipeRefresh.setOnRefreshListener(presenter::load)
            recyclerView.apply {
                (layoutManager as? GridLayoutManager)?.spanSizeLookup = this@Rwc23HomeFragment.adapter.spanSizeLookup
                adapter = this@Rwc23HomeFragment.adapter
                // Clicks on any item in the outer adapter reach the presenter, including the
                // view-more footer and header actions.
                this@Rwc23HomeFragment.adapter.setItemClickHandler(presenter::onItemClicked)
                addItemDecoration(HomeSpacingDecoration())
                addItemDecoration(PromoSpacingDecoration())
                addItemDecoration(HeaderSpacingDecoration())
                addItemDecoration(MediaItemDecoration())
                addItemDecoration(NewsItemDecoration())
                addItemDecoration(groupieItemBackgroundDecoration)
            }
        }
        presenter.load()
        requestNotificationPermission(view)
    }

    /**
     * The binding is stored here, and the rest of the fragment reads it only while it is set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRwc23HomeBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    /**
     * The screen is tracked on every resume, including returns from other screens, not just the
     * first display.
     */
    override fun onResume() {
        super.onResume()
        tracker.trackScreen(Tracker.Screen.LATEST, requireActivity())
    }

    /**
     * The presenter is detached before the binding is cleared. The block fields survive, so a
     * recreated view reuses the same adapter and the content already loaded.
     */
    override fun onDestroyView() {
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val PREDICTOR_URL = "https://tournament.example/2023/predictor"
        private const val POOLSLINK = "https://www.tournament.example/2023/pools"
        /**
         * A bundle key, not an address. Both the predictor fallback and the favourite-team card
         * pass their url under it to the web-view destination.
         */
        private const val PREDICTOR_WEBVIEW_URL = "key_web_view_url"
    }
}
