/*
 * Builds and drives the home screen list as the view side of a HomePresenter pair. onViewCreated
 * attaches an injected grid layout manager, HomeAdapter and a stack of item decorations to one
 * RecyclerView, then asks the presenter to load. The presenter answers through the HomeView
 * methods here. Most of the show methods turn entities into Groupie items and push them into one
 * of the injected sections, or hide a promo section when there is nothing to show. Item clicks,
 * pull-to-refresh and the pool header all route back into the presenter. onDestroyView detaches
 * the layout manager and unloads the presenter, so a recreated view can attach the same injected
 * objects again.
 */
package com.pl.rwc.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.pl.rwc.common.ViewIds
import com.pl.rwc.common.standings.PoolItemDecorationDivider
import com.pl.rwc.common.standings.StandingItem
import com.pl.rwc.core.ImageLoader
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.decoration.HeaderItemDecoration
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import com.pl.rwc.core.data.entity.MatchEntity as LiveMatch
import com.pl.rwc.core.data.entity.MatchEntity
import com.pl.rwc.core.data.news.NewsArticle
import com.pl.rwc.core.domain.entities.Pool
import com.pl.rwc.core.data.entity.PoolCountryEntity
import pa.Promo
import com.pl.rwc.core.domain.entities.Sponsor
import com.pl.library.cms.rugby.data.models.event.StandingsTableEntry as Standing
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.core.extensions.hide
import com.pl.rwc.core.extensions.launchUrl
import com.pl.rwc.core.extensions.onItemClick
import com.pl.rwc.core.extensions.put
import com.pl.rwc.core.extensions.scrollToTop
import com.pl.rwc.core.extensions.setStatusBarColor
import com.pl.rwc.core.extensions.show
import com.pl.rwc.core.list.items.PromoItem
import com.pl.rwc.core.list.items.PromoItem2
import com.pl.rwc.core.list.items.PromoItemGreatestXV
import com.pl.rwc.core.list.items.PromoItemPredictor
import com.pl.rwc.core.list.items.TriviaItem
import com.pl.rwc.core.list.sections.PromoSection
import com.pl.rwc.main.event.EventCountdownItem
import com.pl.rwc.main.home.list.PoolHeaderItem
import com.pl.rwc.main.home.list.HomeAdapter
import com.pl.rwc.main.home.list.OfficialSponsorsItem
import com.pl.rwc.main.home.list.WorldwidePartnersItem
import com.pl.rwc.main.home.list.decoration.EventCountdownSpacingDecoration
import com.pl.rwc.main.home.list.decoration.LatestPoolSpacingDecoration
import com.pl.rwc.main.home.list.sections.DailyVideosSection
import com.pl.rwc.main.home.list.sections.HomeCountdownSection
import com.pl.rwc.main.home.list.sections.HomeLatestHeroSection
import com.pl.rwc.main.home.list.sections.HomeMatchesSection
import com.pl.rwc.main.home.list.sections.LatestNewsSection
import com.pl.rwc.main.home.list.sections.LatestVideosSection
import com.pl.rwc.main.home.list.sections.MatchHighlightsSection
import com.pl.rwc.main.home.list.sections.OfficialSponsorsSection
import com.pl.rwc.main.home.list.sections.StandingsSection
import com.pl.rwc.main.home.list.sections.WorldwidePartnersSection
import com.pl.rwc.main.pool.PoolItem
import com.pl.rwc.news.details.ArticleTheme
import com.pl.rwc.news.list.NewsHeroItem
import com.pl.rwc.news.list.NewsItem
import com.pl.rwc.news.list.decoration.NewsSpacingDecoration
import com.pl.rwc.videos.VideoNavigator
import com.pl.rwc.videos.items.VideoItem
import com.pl.rwc.videos.items.VideoItemTheme.LIGHT
import com.pl.rwc.videos.items.decoration.VideoItemGridDecoration
import com.pl.rwc.matches.item.MatchItem
import com.pl.rwc.matches.list.MatchWithBroadcasterItem
import com.pl.rwc.matches.item.decoration.MatchItemDecoration
import com.telvidor.main.main.R
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import javax.inject.Inject
import javax.inject.Provider

/**
 * Every dependency is a lateinit field, so injection must finish before onViewCreated runs,
 * because that method reads them; any read before injection throws
 * UninitializedPropertyAccessException.
 */
class HomeFragment : BaseFragment(), HomeView {
    @Inject
    lateinit var homeLatestHeroSection: HomeLatestHeroSection

    @Inject
    lateinit var presenter: HomePresenter

    @Inject
    lateinit var groupAdapter: HomeAdapter

    @Inject
    lateinit var homeCountdownSection: HomeCountdownSection

    /**
     * Items that can appear many times are fetched through Providers, calling get() once per entry
     * built. The single promo items further down are injected directly and reused across calls.
     */
    @Inject
    lateinit var eventCountdownItemProvider: Provider<EventCountdownItem>

    @Inject
    lateinit var latestPoolSpacingDecoration: LatestPoolSpacingDecoration

    @Inject
    lateinit var promoItem1: PromoItem

    @Inject
    lateinit var promoItem2: PromoItem2

    @Inject
    lateinit var triviaItem: TriviaItem

    @Inject
    lateinit var promoItemPredictor: PromoItemPredictor

    @Inject
    lateinit var promoItemGreatestXV: PromoItemGreatestXV

    @Inject
    lateinit var poolItemProvider: Provider<PoolItem>

    @Inject
    lateinit var promoSection3: PromoSection

    @Inject
    lateinit var officialSponsorsSection: OfficialSponsorsSection

    @Inject
    lateinit var worldwidePartnersSection: WorldwidePartnersSection

    /**
     * These PromoSection fields share one type but are shown and hidden independently below. That
     * only holds if the injector supplies each field with its own instance.
     */
    @Inject
    lateinit var promoSectionGXV: PromoSection

    @Inject
    lateinit var promoMatchPredictorSection: PromoSection

    @Inject
    lateinit var promoTriviaSection: PromoSection

    @Inject
    lateinit var promoSection1: PromoSection

    @Inject
    lateinit var promoSection2: PromoSection

    @Inject
    lateinit var officialSponsorsItemProvider: Provider<OfficialSponsorsItem>

    @Inject
    lateinit var worldwidePartnersItemProvider: Provider<WorldwidePartnersItem>

    @Inject
    lateinit var matchHighlightsSection: MatchHighlightsSection

    @Inject
    lateinit var eventCountdownSpacingDecoration: EventCountdownSpacingDecoration

    @Inject
    lateinit var homeMatchesSection: HomeMatchesSection

    @Inject
    lateinit var matchItemProvider: Provider<MatchItem>

    @Inject
    lateinit var tracker: AnalyticsTracker

    @Inject
    lateinit var matchItemDecoration: MatchItemDecoration

    @Inject
    lateinit var matchWithBroadcasterItemProvider: Provider<MatchWithBroadcasterItem>

    /**
     * A plain Groupie Section for live matches; showLiveMatches replaces its children on every
     * call.
     */
    @Inject
    lateinit var liveMatchesSection: Section

    @Inject
    lateinit var standingsSection: StandingsSection

    @Inject
    lateinit var latestNewsSection: LatestNewsSection

    @Inject
    lateinit var newsSpacingDecoration: NewsSpacingDecoration

    @Inject
    lateinit var newsItemProvider: Provider<NewsItem>

    @Inject
    lateinit var heroItemProvider: Provider<NewsHeroItem>

    @Inject
    lateinit var latestVideosSection: LatestVideosSection

    @Inject
    lateinit var groupieItemBackgroundDecoration: ItemBackgroundDecoration

    @Inject
    lateinit var videoItemGridDecoration: VideoItemGridDecoration

    @Inject
    lateinit var homeDailyVideosSection: DailyVideosSection

    @Inject
    lateinit var videoItemProvider: Provider<VideoItem>

    @Inject
    lateinit var headerItemDecoration: HeaderItemDecoration

    /**
     * The same injected layout manager is set on the list in onViewCreated and cleared in
     * onDestroyView. A RecyclerView layout manager can belong to only one RecyclerView at a time.
     */
    @Inject
    lateinit var gridLayoutManager: GridLayoutManager

    @Inject
    lateinit var videoNavigator: VideoNavigator

    override fun openVideo(video: Video) {
        // requireActivity throws if the fragment is not attached, so this must only be called
        // while it is.
        videoNavigator.openVideo(requireActivity(), video)
    }

    override fun showWorldwidePartners(sponsors: Collection<Sponsor>) {
        // A fresh partners item is taken on every call and gets its own copy of the sponsors as a
        // List, then is handed to show() together with its section.
        worldwidePartnersItemProvider.get().let {
            it.sponsors = sponsors.toList()
            show(worldwidePartnersSection, it)
        }
    }

    override fun showOfficialSponsors(sponsors: Collection<Sponsor>) {
        officialSponsorsItemProvider.get().let {
            it.sponsors = sponsors.toList()
            show(officialSponsorsSection, it)
        }
    }

    override fun showEventCountdown(match: MatchEntity?) {
        // Holds at most one countdown item; for a null match it stays empty, so the update below
        // clears the countdown section.
        val country = ArrayList<Item<*>>()

        if (match != null) {
            country += eventCountdownItemProvider.get().apply {
                eventDate = match.kickOff
                backgroundColor = R.color.white
            }
        }

        // update replaces the section's children. For example, a non-null match gives one item
        // dated at match.kickOff, while null leaves zero items.
        homeCountdownSection.update(country)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_home, container, false)

    override fun onDestroyView() {
        // The RecyclerView is still reachable here, so its layout manager is cleared before the
        // presenter stops. This lets the shared gridLayoutManager attach to the next view without
        // the "already attached" error.
        super.onDestroyView()
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = null
        presenter.unload()
    }

    override fun onResume() {
        // Runs on every resume, so returning to this screen logs the LATEST screen view again.
        super.onResume()
        tracker.track(AnalyticsTracker.Screen.LATEST, requireActivity())
    }

    override fun showLiveMatches(matches: List<LiveMatch>) {
        // One broadcaster item per live match, each from a new Provider instance with a black
        // background; the list order follows the input order.
        val items = ArrayList<Item<*>>()

        for (match in matches) {
            items += matchWithBroadcasterItemProvider.get().apply {
                this.match = match
                this.backgroundColor = R.color.black
            }
        }


        // update swaps in the new children; setHideWhenEmpty(true) keeps the section's header and
        // footer from showing when no match is live.
        liveMatchesSection.let {
            it.update(items)
            it.setHideWhenEmpty(true)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ImageLoader.with(this)
                .load(R.drawable.rwc_2019_patterns_home)
                .centerCrop()
                .into(view.findViewById<ImageView>(ViewIds.imgBackground))

        activity?.setStatusBarColor()

        // Decorations run in the order they are added. Their item offsets add up, and a later
        // decoration's drawing lands on top of an earlier one's, so reordering these lines can
        // change spacing and backgrounds.
        view.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            layoutManager = gridLayoutManager
            adapter = groupAdapter
            // Clicks on any adapter item are forwarded to presenter.onItemClicked, which decides
            // what the click means.
            groupAdapter.onItemClick(presenter::onItemClicked)
            addItemDecoration(headerItemDecoration)
            addItemDecoration(latestPoolSpacingDecoration)
            addItemDecoration(videoItemGridDecoration)
            addItemDecoration(groupieItemBackgroundDecoration)
            addItemDecoration(newsSpacingDecoration)
            addItemDecoration(matchItemDecoration)
            addItemDecoration(eventCountdownSpacingDecoration)
        }

        view.findViewById<AppBarLayout>(ViewIds.appbar)
                .setOnClickListener { scrollToTop() }

        view.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
                .setOnRefreshListener(presenter::load)

        // The load starts only after the adapter and listeners are set, so view callbacks arriving
        // from it find the list ready.
        presenter.load()
    }

    override fun showFavouriteTeam(teamEntity: PoolCountryEntity) {
        // The favourite team button is only made visible here; nothing in this class hides it
        // again.
        requireView().findViewById<View>(ViewIds.bFavouriteTeam).isVisible = true
        requireView().findViewById<TextView>(ViewIds.tvTeamName).text = teamEntity.name

        // The default team logo is shown while the remote logo loads and also if that load fails.
        ImageLoader.with(this)
                .load(teamEntity.logoUrl)
                .placeholder(R.drawable.rwc_default_team_logo)
                .apply(RequestOptions()
                        .placeholder(R.drawable.rwc_default_team_logo)
                        .error(R.drawable.rwc_default_team_logo)
                )
                .into(requireView().findViewById<ImageView>(ViewIds.imgTeamIcon))

        requireView().findViewById<View>(ViewIds.bFavouriteTeam).setOnClickListener {
            // The destination reads these keys by name, so "team_name" and "team_id" must match
            // what the team profile screen expects.
            val args = bundleOf(
                    "team_name" to teamEntity.name,
                    "team_id" to teamEntity.id
            )

            // Navigation uses the clicked view's NavController rather than the fragment's.
            it.findNavController().navigate(R.id.action_home_to_navigation_teams_profile, args)
        }
    }

    override fun showRefreshing(isRefreshing: Boolean) {
        // Lets the presenter start or stop the pull-to-refresh spinner.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = isRefreshing
    }

    override fun scrollToTop() {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).scrollToTop()
    }

    override fun showPredictorPromo() {
        show(promoMatchPredictorSection, promoItemPredictor)
    }

    override fun navigateToMatch(matchId: Long) {
        // Goes to the matches destination with "match_id"; navigateToMatches uses the same action
        // but passes "back_button" instead.
        findNavController().navigate(R.id.action_home_to_navigation_matches, bundleOf("match_id" to matchId))
    }

    override fun navigateToArticle(articleId: Long, newsDetailsFragmentTheme: ArticleTheme, isBackButton: Boolean) {
        // "back_button" and "article_id" are plain Bundle entries, while the theme is stored
        // through the put extension under "article_theme".
        val args = Bundle()
        args.putBoolean("back_button", isBackButton)
        args.putLong("article_id", articleId)
        args.put("article_theme", newsDetailsFragmentTheme)
        findNavController().navigate(R.id.action_home_to_article, args)
    }

    override fun navigateToVideoArchive(isBackButton: Boolean) {
        findNavController().navigate(R.id.action_home_to_videoArchive, bundleOf("back_button" to isBackButton))
    }

    override fun showStandings(standings: Collection<Standing>, selectedPool: Pool) {
        // The header comes first, then standings in input order, with a divider between neighbours
        // but none after the last.
        val items = ArrayList<Item<*>>()

        // The header item receives presenter::loadStanding as its callback, so choosing another
        // pool goes back through the presenter.
        items += PoolHeaderItem(selectedPool, presenter::loadStanding)

        standings.forEachIndexed { index, standing ->
            val position = (index + 1)

            items += StandingItem(standing, position)

            if (index < standings.size - 1) {
                items += PoolItemDecorationDivider()
            }
        }

        standingsSection.update(items)
    }

    override fun showMatchHighlights(videos: Collection<Video>) {
        val items = ArrayList<Item<*>>()

        // The threshold is at least four. Exactly four videos set showAll and show all four; seven
        // also set it but show only the first four. Latest news below uses more than four instead.
        matchHighlightsSection.showAll = videos.size >= 4

        videos.take(4).forEach {
            items += videoItemProvider.get().apply {
                this.video = it
                backgroundColor = R.color.white
                theme = LIGHT
            }
        }

        matchHighlightsSection.updateItems(items)
    }

    override fun showPromoSection2(promos: Collection<Promo>) {
        // Only the first promo is used, and it is written into the one injected promoItem2, which
        // is reused on every call. An empty collection hides the section.
        if (promos.isNotEmpty()) {
            promoItem2.apply {
                this.promo = promos.first()
            }.let {
                show(promoSection2, it)
            }
        } else {
            promoSection2.hide()
        }
    }

    override fun showGreatestXVPromo() {
        show(promoSectionGXV, promoItemGreatestXV)
    }

    override fun showTriviaPromos(promos: Collection<Promo>) {
        // The trivia item keeps every promo as a List, not just the first; an empty collection
        // hides the section.
        if (promos.isNotEmpty()) {
            triviaItem.apply {
                this.promos = promos.toList()
            }.let {
                show(promoTriviaSection, it)
            }
        } else {
            promoTriviaSection.hide()
        }
    }

    override fun showHeroNews(news: NewsArticle?) {
        // A null article leaves the hero section as it was. A non-null one gets a fresh hero item.
        if (news != null) {
            show(homeLatestHeroSection, heroItemProvider.get().apply {
                this.news = news
            })
        }
        // Runs even when news is null, and rebinds every row in the adapter, not only the hero.
        groupAdapter.notifyDataSetChanged()
    }

    override fun showDailyVideos(videos: Collection<Video>) {
        // Up to four daily videos are shown; unlike match highlights, no showAll flag is set here.
        val items = ArrayList<Item<*>>()

        videos.take(4).forEach {
            items += videoItemProvider.get().apply {
                this.video = it
                backgroundColor = R.color.white
                theme = LIGHT
            }
        }

        homeDailyVideosSection.updateItems(items)
    }

    override fun openPoolsPage() {
        // The safe call skips opening the page when the fragment has no activity; the colour
        // resource is passed along to launchUrl.
        activity?.launchUrl("https://www.tournament.example/2019/pools", R.color.deep_violet)
    }

    override fun navigateToMatches(isBackButton: Boolean) {
        findNavController().navigate(R.id.action_home_to_navigation_matches, bundleOf("back_button" to isBackButton))
    }

    override fun navigateToNews(isBackButton: Boolean) {
        findNavController().navigate(R.id.action_home_to_navigation_news, bundleOf("back_button" to isBackButton))
    }

    override fun showPromoSection1(promos: Collection<Promo>) {
        // Same flow as showPromoSection2: the first promo fills the reused promoItem1, or the
        // section is hidden when there are none.
        if (promos.isNotEmpty()) {
            promoItem1.apply {
                this.promo = promos.first()
            }.let {
                show(promoSection1, it)
            }
        } else {
            promoSection1.hide()
        }
    }

    override fun showLatestVideos(videos: Collection<Video>) {
        // Takes at most four videos with the same white, LIGHT styling as the other video rows.
        val items = ArrayList<Item<*>>()

        videos.take(4).forEach {
            items += videoItemProvider.get().apply {
                this.video = it
                backgroundColor = R.color.white
                theme = LIGHT
            }
        }

        latestVideosSection.updateItems(items)
    }

    override fun showLatestNews(news: Collection<NewsArticle>) {
        // Requires more than four articles. Exactly four sets showAll to false and shows all four;
        // five sets it to true and shows the first four.
        latestNewsSection.showAll = news.size > 4

        latestNewsSection.update(news.take(4).map {
            newsItemProvider.get().apply {
                this.news = it
                backgroundColor = R.color.white
            }
        })
    }
}
