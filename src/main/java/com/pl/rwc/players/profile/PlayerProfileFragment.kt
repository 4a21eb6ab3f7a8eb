/*
 * Displays a player's profile as a header (photo, name, country and team badge) above a scrolling
 * list of bio, stats, news and video sections. Once the view exists, it loads a background image,
 * reads the player id, sets up the toolbar and list, then asks the presenter to load that player.
 * The presenter reports back through the show methods, which fill the header views and replace the
 * items of the injected sections. List clicks go to the presenter, which calls the open methods to
 * navigate. Pull-to-refresh requests the same id again, and destroying the view detaches the
 * layout manager and unloads the presenter.
 */
package com.pl.rwc.players.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pl.rwc.core.Anim
import com.pl.rwc.core.Drawable
import com.pl.rwc.core.ImageLoader
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.data.model.NewsArticle
import com.pl.rwc.core.data.model.PlayerStats
import com.pl.rwc.core.data.model.Video
import com.pl.rwc.core.decoration.HeaderItemDecoration
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import com.pl.rwc.core.deeplink.DeepLinkUris
import com.pl.rwc.core.extensions.AdapterUtils
import com.pl.rwc.core.extensions.FragmentToolbar
import com.pl.rwc.core.extensions.ImageUtils
import com.pl.rwc.core.extensions.Logger
import com.pl.rwc.core.theme.ColorRes
import com.pl.rwc.core.translations.Strings
import com.pl.rwc.news.details.ArticleTheme
import com.pl.rwc.news.items.NewsItem
import com.pl.rwc.news.items.decoration.NewsSpacingDecoration
import com.pl.rwc.players.R
import com.pl.rwc.players.profile.items.GroupAdapter
import com.pl.rwc.players.profile.items.PlayerBioItem
import com.pl.rwc.players.profile.items.PlayerStatsItem
import com.pl.rwc.players.profile.items.sections.NewsSection
import com.pl.rwc.players.profile.items.sections.PlayerAllTimeStatsSection
import com.pl.rwc.players.profile.items.sections.PlayerBioSection
import com.pl.rwc.players.profile.items.sections.PlayerCurrentEventStatsSection
import com.pl.rwc.players.profile.items.sections.VideosSection
import com.pl.rwc.videos.VideoNavigator
import com.pl.rwc.videos.items.VideoItem
import com.pl.rwc.videos.items.VideoItemTheme
import com.pl.rwc.videos.items.decoration.VideoItemGridDecoration
import javax.inject.Inject
import javax.inject.Provider

/**
 * Acts as the view side of PlayerProfilePresenter. It only renders what it is given and forwards
 * refreshes and clicks.
 */
class PlayerProfileFragment : BaseFragment(), PlayerProfileView {

    companion object {
        private val LOG = Logger.get(PlayerProfileFragment::class)
    }

    @Inject lateinit var presenter: PlayerProfilePresenter
    @Inject lateinit var groupAdapter: GroupAdapter
    @Inject lateinit var newsSection: NewsSection
    @Inject lateinit var headerItemDecoration: HeaderItemDecoration
    @Inject lateinit var newsSpacingDecoration: NewsSpacingDecoration
    /**
     * Providers give a new item instance on each get(), so every article, stats block or video
     * gets its own item.
     */
    @Inject lateinit var newsItemProvider: Provider<NewsItem>
    @Inject lateinit var gridLayoutManager: GridLayoutManager
    @Inject lateinit var allTimeStatsItemProvider: Provider<PlayerStatsItem>
    @Inject lateinit var playerAllTimeStatsSection: PlayerAllTimeStatsSection
    @Inject lateinit var videosSection: VideosSection
    @Inject lateinit var videoItemGridDecoration: VideoItemGridDecoration
    @Inject lateinit var videoItemProvider: Provider<VideoItem>
    @Inject lateinit var groupieItemBackgroundDecoration: ItemBackgroundDecoration
    @Inject lateinit var videoNavigator: VideoNavigator
    @Inject lateinit var playerCurrentEventStatsSection: PlayerCurrentEventStatsSection
    @Inject lateinit var tracker: AnalyticsTracker
    @Inject lateinit var playerBioSection: PlayerBioSection

    /**
     * Stays true for the life of the fragment instance, not just its view, so analytics are
     * recorded at most once even after refreshes or view recreation.
     */
    private var tracked = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageLoader.with(this)
                .load(Drawable.rwc_2019_patterns_home)
                .applyDefaultOptions()
                .into(requireView().findViewById<ImageView>(R.id.imgBackground))
        // Throws if the fragment was created without arguments; a bundle without the key yields 0,
        // which is then passed on as the id.
        val playerId = arguments!!.getLong("player_id")
        setupToolbar()
        setupRecyclerView()
        // Each refresh reloads the same id captured when the view was created.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { presenter.loadPlayer(playerId) }
        // Runs after the toolbar and list are set up, so results that come back straight away find
        // the views ready.
        presenter.loadPlayer(playerId)
    }

    private fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = groupAdapter
        // Clicks are not handled here; the presenter decides which open method to call.
        AdapterUtils.setOnItemClickListener(groupAdapter, presenter::onItemClicked)
        // All four decorations stay on one RecyclerView, and each one draws only for the items it
        // targets.
        recyclerView.addItemDecoration(headerItemDecoration)
        recyclerView.addItemDecoration(newsSpacingDecoration)
        recyclerView.addItemDecoration(videoItemGridDecoration)
        recyclerView.addItemDecoration(groupieItemBackgroundDecoration)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the injected GridLayoutManager, which outlives the view, so it can be attached
        // to a new RecyclerView if the view is created again.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = null
        // Lets the presenter stop work that would otherwise call back into a destroyed view.
        presenter.unload()
    }

    private fun setupToolbar() {
        FragmentToolbar.setToolbarEnabled(this, true)
        FragmentToolbar.attachToolbar(this, requireView().findViewById<Toolbar>(R.id.toolbar))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_player_profile, container, false)
    }

    override fun openNewsDetails(newsId: Long) {
        val navOptions = createFadeNavOptions()
        // Opens the article by deep link with the NEWS theme, not through a fixed navigation
        // action.
        val deepLink = DeepLinkUris.articleUri(newsId, ArticleTheme.NEWS.ordinal, true)
        findNavController().navigate(deepLink, navOptions)
    }

    /**
     * Drives the swipe-refresh spinner for both the first load and manual refreshes.
     */
    override fun setLoading(isLoading: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = isLoading
    }

    override fun showPlayerProfile(playerProfileParams: PlayerProfileParams) {
        // Can be called again on every refresh; the flag keeps the tracking call to the first one
        // only.
        if (!tracked) {
            tracker.trackPlayerProfile(playerProfileParams.playerId, requireContext())
            tracked = true
        }
        ImageUtils.loadImage(requireView().findViewById<ImageView>(R.id.imgPlayerIcon), playerProfileParams.imageUrl, R.drawable.headshot_placeholder)
        requireView().findViewById<TextView>(R.id.tvName).text = playerProfileParams.name
        requireView().findViewById<TextView>(R.id.tvCountry).text = playerProfileParams.countryName
        // The badge path is built from the team id; if that image fails, the default team logo is
        // shown.
        val url = String.format("https://static-files.example/app/teams/%s.png", playerProfileParams.teamId)
        ImageUtils.loadImage(requireView().findViewById<ImageView>(R.id.imgCountry), url, Drawable.rwc_default_team_logo)
        // The bio section always holds exactly one item, rebuilt from the latest params.
        playerBioSection.replaceItems(listOf(PlayerBioItem(playerProfileParams)))
    }

    override fun showNews(news: Collection<NewsArticle>) {
        // The "view all" link appears only when there are more articles than fit. For example, 5
        // articles show 3 with the link, while 3 articles show 3 without it.
        newsSection.setViewAllVisible(news.size > 3)
        // Order follows the collection's iteration order, so the first three returned are the ones
        // shown.
        newsSection.replaceItems(news.take(3).map { newsItem ->
            newsItemProvider.get().apply {
                setArticle(newsItem)
                setColorRes(ColorRes.white)
            }
        })
    }

    /**
     * Unlike the deep-link navigations, this uses a graph action and passes the player id, a
     * back-button flag and a translated title as arguments.
     */
    override fun openPlayerVideos(playerId: Long) {
        findNavController().navigate(R.id.actionPlayerProfileVideos, bundleOf(
                "player_id" to playerId,
                "back_button" to true,
                "title" to getString(Strings.rwcLatestVideos)))
    }

    /**
     * Replaces the section's contents with a single new stats item built from the given stats and
     * position.
     */
    override fun showAllTimeStats(stats: PlayerStats, position: Int) {
        AdapterUtils.setSingleItem(playerAllTimeStatsSection, allTimeStatsItemProvider.get().apply {
            setStats(stats)
            setPosition(position)
            setColorRes(ColorRes.black_two)
        })
    }

    override fun showCurrentEventStats(stats: PlayerStats, position: Int) {
        // Uses the same item type and provider as the all-time stats; only the target section
        // differs.
        AdapterUtils.setSingleItem(playerCurrentEventStatsSection, allTimeStatsItemProvider.get().apply {
            setStats(stats)
            setPosition(position)
            setColorRes(ColorRes.black_two)
        })
    }

    override fun showVideos(videos: Collection<Video>) {
        // Uses >= rather than >, so exactly 2 videos show both and still show the link, while 1
        // video shows no link.
        videosSection.setViewAllVisible(videos.size >= 2)
        videosSection.setItems(videos.take(2).map { video ->
            videoItemProvider.get().apply {
                setVideo(video)
                setColorRes(ColorRes.white)
                setTheme(VideoItemTheme.LIGHT)
            }
        })
    }

    /**
     * The navigator works with the host activity, not the navigation controller.
     */
    override fun openVideo(video: Video) {
        videoNavigator.openVideo(requireActivity(), video)
    }

    override fun openPlayerLink(playerId: Long) {
        val navOptions = createFadeNavOptions()
        val deepLink = DeepLinkUris.playerUri(playerId, true)
        findNavController().navigate(deepLink, navOptions)
    }

    /**
     * Builds the shared fade-in and fade-out options used by both deep-link navigations.
     */
    private fun createFadeNavOptions(): NavOptions = NavOptions.Builder().apply { applyFadeTransitions(this) }.build()

    private fun applyFadeTransitions(builder: NavOptions.Builder): NavOptions.Builder {
        builder.setEnterAnim(Anim.fade_in)
        builder.setExitAnim(Anim.fade_out)
        return builder
    }
}
