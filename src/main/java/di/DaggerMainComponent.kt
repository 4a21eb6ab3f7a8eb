/*
 * Builds the dependencies for the main activity and its screen fragments from one core component
 * and the activity. inject(activity) sets the activity's fields and installs a fragment injector.
 * That injector checks each fragment's type and routes it to the matching inject overload, or to a
 * lazily built match stats component for the two match stats fragments. Every fragment overload
 * builds fresh objects on each call, while API services, user settings, the module navigator and
 * analytics come from the core component. The overloads take contexts, resources and colours from
 * the activity held since construction.
 */
package di

import com.pl.rwc.video.landing.VideoLandingFragment
import com.pl.rwc.video.landing.VideoLandingViewModel
import usecase.GetWidgetsUseCase
import widgets.VideoListWidget
import widgets.Widget
import com.pl.rwc.core.CoreComponent
import com.pl.rwc.matchstats.MatchStatsLandingFragment
import com.pl.rwc.matchstats.di.DaggerMatchStatsComponent
import com.pl.rwc.matchstats.topplayersinmatch.TopPlayerStatsInMatchFragment
import com.pl.rwc.core.navigation.DeepLinkDispatcher
import com.pl.rwc.main.main.MainActivity
import com.pl.rwc.main.moremenu.MoreMenuFragment
import com.pl.rwc.main.home.HomeFragment
import com.pl.rwc.main.home.HomePresenter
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
import com.pl.rwc.main.event.EventCountdownItem
import com.pl.rwc.main.pool.PoolItem
import com.pl.rwc.core.list.items.PromoItem
import com.pl.rwc.core.list.items.PromoItem2
import com.pl.rwc.core.list.items.PromoItemGreatestXV
import com.pl.rwc.core.list.items.PromoItemPredictor
import com.pl.rwc.core.list.items.TriviaItem
import com.pl.rwc.core.list.sections.PromoSection
import com.pl.rwc.matches.list.MatchWithBroadcasterItem
import com.xwray.groupie.Section
import com.pl.rwc.main.play.PlayFragment
import nd.PlayPresenter
import com.pl.rwc.main.poolsAndKnockouts.PoolsAndKnockoutsFragment
import pools.PoolsAndKnockoutsPresenter
import com.pl.rwc.parent.MatchesParentFragment
import com.pl.rwc.parent.MatchesPresenter
import com.pl.rwc.matches.filters.CountryFilterItem
import com.pl.rwc.matches.filters.FilterCountriesExpandableGroup
import com.pl.rwc.matches.filters.FilterPoolsExpandableGroup
import com.pl.rwc.matches.filters.FilterVenuesExpandableGroup
import com.pl.rwc.matches.filters.FiltersAdapter
import com.pl.rwc.matches.filters.VenueFilterItem
import tracking.OnboardingTracker
import com.pl.rwc.main.moremenu.MoreMenuPresenter
import com.pl.rwc.main.moremenu.adapter.MoreMenuGroupAdapter
import com.pl.rwc.main.moremenu.adapter.MoreMenuGroupItem
import com.pl.rwc.main.moremenu.adapter.decoration.MoreMenuSpacingDecoration
import com.pl.rwc.main.moremenu.adapter.section.MoreMenuSection
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import com.pl.rwc.core.view.InfiniteScrollListener
import com.pl.rwc.news.NewsFragment
import com.pl.rwc.news.NewsPresenter
import com.pl.rwc.news.details.NewsDetailsFragment
import com.pl.rwc.news.details.NewsDetailsPresenter
import com.pl.rwc.core.images.ImagePreloader
import com.pl.rwc.core.util.TimeFormatter
import com.pl.rwc.news.list.GroupAdapter
import com.pl.rwc.news.list.NewsHeroItem
import com.pl.rwc.news.list.NewsItem
import com.pl.rwc.news.list.decoration.NewsSpacingDecoration
import com.pl.rwc.news.list.section.NewsSection
import com.pl.rwc.teams.decoration.TeamsListRecyclerViewDecoration
import com.pl.rwc.teams.landing.TeamItem
import com.pl.rwc.teams.landing.TeamsLandingFragment
import com.pl.rwc.teams.landing.TeamsLandingPresenter
import javax.inject.Provider
import androidx.recyclerview.widget.GridLayoutManager
import com.pl.rwc.core.decoration.HeaderItemDecoration
import com.pl.rwc.matches.item.MatchItem
import com.pl.rwc.matches.item.decoration.MatchItemDecoration
import com.pl.rwc.teams.profile.TeamProfileAdapter
import com.pl.rwc.teams.profile.TeamProfileFragment
import com.pl.rwc.teams.squad.SquadListFragment
import com.pl.rwc.players.profile.PlayerProfileFragment
import com.pl.rwc.players.profile.PlayerProfilePresenter
import com.pl.rwc.players.profile.items.PlayerStatsItem
import com.pl.rwc.players.profile.items.sections.NewsSection as PlayerNewsSection
import com.pl.rwc.players.profile.items.sections.PlayerAllTimeStatsSection
import com.pl.rwc.players.profile.items.sections.PlayerBioSection
import com.pl.rwc.players.profile.items.sections.PlayerCurrentEventStatsSection
import com.pl.rwc.players.profile.items.sections.VideosSection
import com.pl.rwc.teams.squad.SquadPresenter
import com.pl.rwc.teams.profile.TeamProfilePresenter
import com.pl.rwc.teams.profile.items.AllTimeStatsItem
import com.pl.rwc.teams.profile.items.sections.TeamAllTimeStatsSection
import com.pl.rwc.teams.profile.items.sections.TeamGalleriesSection
import com.pl.rwc.teams.profile.items.sections.TeamLatestFixtureSection
import com.pl.rwc.teams.profile.items.sections.TeamLatestNewsSection
import com.pl.rwc.teams.profile.items.sections.TeamVideoSection
import com.pl.rwc.videos.VideoNavigator
import com.pl.rwc.videos.items.VideoItem
import com.pl.rwc.videos.items.decoration.VideoItemGridDecoration
import com.pl.rwc.stats.landing.PlatformVideoPresenter
import com.pl.rwc.stats.landing.StatsLandingFragment
import com.pl.rwc.video.archive.VideoArchiveFragment
import com.pl.rwc.video.archive.VideoArchivePresenter
import com.pl.rwc.video.archive.adapter.VideoArchiveAdapter
import com.pl.rwc.video.archive.adapter.decoration.VideoArchiveSpacingDecoration
import com.pl.rwc.video.archive.adapter.section.VideoArchiveSection
import com.telvidor.main.R
import viewmodel.ViewModelFactory
import com.pl.rwc.stats.fulltable.player.PlayerStatsPresenter
import com.pl.rwc.stats.fulltable.player.PlayerStatsTableFragment
import com.pl.rwc.stats.fulltable.player.items.PlayerStatsGroupAdapter
import com.pl.rwc.stats.fulltable.player.items.section.PlayerTableSection
import com.pl.rwc.stats.fulltable.team.TeamStatsTableFragment
import com.pl.rwc.stats.fulltable.team.TeamStatsTablePresenter
import com.pl.rwc.stats.fulltable.team.adapter.TeamStatsGroupAdapter
import com.pl.rwc.stats.fulltable.team.adapter.section.TeamTableSection
import com.pl.rwc.main.hostcountry.HostCountryFragment
import com.pl.rwc.main.hostcountry.HostCountryPagerAdapter
import com.pl.rwc.main.travel.rwc23.Rwc23TravelFragment
import be.TravelPresenter
import yb.ItemsProvider
import com.pl.rwc.teams.landing.rwc23.Rwc23TeamsLandingFragment
import kh.TeamsLandingPresenter as Rwc23TeamsLandingPresenter
import com.pl.rwc.core.webview.rwc23.Rwc23WebViewFragment
import gc.WebViewPresenter
import com.pl.rwc.video.archive.rwc23.Rwc23VideoArchiveFragment
import archive.VideoArchivePresenter as Rwc23VideoArchivePresenter
import com.pl.rwc.matches.rwc23.filters.Rwc23MatchesLandingFragment
import nf.Rwc23MatchesPresenter
import pf.CountriesExpandableGroup as Rwc23CountriesExpandableGroup
import pf.FiltersAdapter as Rwc23FiltersAdapter
import pf.PoolsExpandableGroup as Rwc23PoolsExpandableGroup
import pf.VenuesExpandableGroup as Rwc23VenuesExpandableGroup
import com.pl.rwc.main.moremenu.rwc23.Rwc23MoreMenuFragment
import id.MoreMenuPresenter as Rwc23MoreMenuPresenter
import gd.MoreMenuGroupAdapter as Rwc23MoreMenuGroupAdapter
import hd.GroupsSection
import kd.MoreMenuGroupItem as Rwc23MoreMenuGroupItem
import yb.SessionProvider
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule
import com.pl.rwc.main.home.rwc23.Rwc23HomeFragment
import contract.HomePresenter as Rwc23HomePresenter
import videonavigation.VideoNavigator as Rwc23VideoNavigator
import utils.DateUtils
import utils.DensityUtils

/** [MainComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerMainComponent private constructor(
    private val activity: MainActivity,
    private val coreComponent: CoreComponent,
) : MainComponent {

    /** The tabs that an app link (scheme://<host>) can open, by host. */
    private val tabDestinations = mapOf(
        "home" to R.id.homeFragment,
        "play" to R.id.playFragment,
        "pools" to R.id.poolsAndKnockoutsFragment,
        "matches" to R.id.matchesParentFragment,
        "more" to R.id.moreMenuFragment,
    )

    /**
     * fragmentInjector exists only once this call sets it, so this call must come before anything
     * uses that injector. The view model factory gets an empty map and so holds no view model
     * entries.
     */
    override fun inject(activity: MainActivity) {
        activity.viewModelFactory = ViewModelFactory(emptyMap())
        // The dispatcher receives the five-entry host map built with this component, e.g. "pools"
        // keyed to the pools and knockouts fragment id; any other host has no entry in it.
        activity.deepLinkDispatcher = DeepLinkDispatcher(tabDestinations)
        activity.moduleNavigator = coreComponent.moduleNavigator()
        // The match stats component is built when the first match stats fragment is injected and
        // is then reused by later ones through this injector, so screens that never show match
        // stats never build it; by lazy uses its default synchronized mode.
        val matchStats by lazy { DaggerMatchStatsComponent.builder().appComponent(coreComponent).build() }
        // In each branch, inject(fragment) resolves by the smart-cast type to the matching
        // overload below, so a new screen needs both a branch and an overload. With no else
        // branch, fragments of unlisted types are left uninjected. If one listed type extended
        // another, the first matching branch would win.
        activity.fragmentInjector = dagger.android.AndroidInjector { fragment ->
            when (fragment) {
                is MatchStatsLandingFragment -> matchStats.inject(fragment)
                is TopPlayerStatsInMatchFragment -> matchStats.inject(fragment)
                is MoreMenuFragment -> inject(fragment)
                is HomeFragment -> inject(fragment)
                is PlayFragment -> inject(fragment)
                is PoolsAndKnockoutsFragment -> inject(fragment)
                is MatchesParentFragment -> inject(fragment)
                is TeamsLandingFragment -> inject(fragment)
                is TeamProfileFragment -> inject(fragment)
                is SquadListFragment -> inject(fragment)
                is PlayerProfileFragment -> inject(fragment)
                is NewsFragment -> inject(fragment)
                is NewsDetailsFragment -> inject(fragment)
                is StatsLandingFragment -> inject(fragment)
                is VideoArchiveFragment -> inject(fragment)
                is Rwc23TeamsLandingFragment -> inject(fragment)
                is Rwc23WebViewFragment -> inject(fragment)
                is Rwc23VideoArchiveFragment -> inject(fragment)
                is Rwc23MatchesLandingFragment -> inject(fragment)
                is VideoLandingFragment -> inject(fragment)
                is Rwc23MoreMenuFragment -> inject(fragment)
                is Rwc23HomeFragment -> inject(fragment)
                is PlayerStatsTableFragment -> inject(fragment)
                is TeamStatsTableFragment -> inject(fragment)
                is HostCountryFragment -> inject(fragment)
                is Rwc23TravelFragment -> inject(fragment)
            }
        }
    }

    /**
     * The same MoreMenuSection goes to the adapter and to groupsSection, so the fragment and the
     * adapter refer to one section.
     */
    override fun inject(fragment: MoreMenuFragment) {
        val section = MoreMenuSection()
        fragment.presenter = MoreMenuPresenter(fragment)
        fragment.layoutManager = LinearLayoutManager(activity)
        fragment.moreMenuSpacingDecoration = MoreMenuSpacingDecoration()
        fragment.groupsSection = section
        fragment.groupAdapter = MoreMenuGroupAdapter(section)
        // Each get() on this provider builds a new MoreMenuGroupItem, so every menu row can have
        // its own item.
        fragment.moreMenuGroupItemProvider = Provider { MoreMenuGroupItem() }
        fragment.moduleNavigator = coreComponent.moduleNavigator()
        fragment.tracker = coreComponent.analyticsTracker()
    }

    /** The Latest tab: its sections in one grid, in the order they show. */
    internal fun inject(fragment: HomeFragment) {
        // Every section is created once here and passed both into the adapter's list and to its
        // own fragment field below, so the fragment fills the very sections the adapter holds.
        val resources = activity.resources
        // One pixel spacing drives every decoration in this method. Header and video grid
        // decorations use it whole and the others use half, e.g. 16 px gives 8 px; integer
        // division drops the odd pixel, so 15 px gives 7 px.
        val spacing = resources.getDimensionPixelSize(R.dimen.rwc_list_spacing)
        val countdown = HomeCountdownSection()
        // setHideWhenEmpty(true) keeps the live matches section from showing while it has no
        // content.
        val live = Section().apply { setHideWhenEmpty(true) }
        val hero = HomeLatestHeroSection()
        val news = LatestNewsSection(resources)
        // Each promo slot (three general ones, predictor, Greatest XV, trivia) is its own
        // PromoSection, so filling one slot leaves the others as they are.
        val promo1 = PromoSection()
        val standings = StandingsSection()
        val highlights = MatchHighlightsSection(resources)
        val videos = LatestVideosSection(resources)
        val promo2 = PromoSection()
        val predictor = PromoSection()
        val greatestXV = PromoSection()
        val trivia = PromoSection()
        val daily = DailyVideosSection(resources)
        val matches = HomeMatchesSection(resources)
        val promo3 = PromoSection()
        val sponsors = OfficialSponsorsSection(resources)
        val partners = WorldwidePartnersSection(resources)
        // The sections appear in the adapter in this list's order, and each object here is the
        // same one assigned to a fragment field below.
        val adapter = HomeAdapter(listOf(
            countdown, live, hero, news, promo1, standings, highlights, videos, promo2, predictor,
            greatestXV, trivia, daily, matches, promo3, sponsors, partners,
        ))
        fragment.presenter = HomePresenter(
            fragment, coreComponent.rugbyApiService(), coreComponent.contentApiService(), coreComponent.userSettings(),
        )
        fragment.groupAdapter = adapter
        // The grid reads the adapter's column count and span lookup as they stand now; the count
        // is fixed at construction, so a later change to adapter.spanCount would not reach this
        // manager.
        fragment.gridLayoutManager = GridLayoutManager(activity, adapter.spanCount).apply { spanSizeLookup = adapter.spanSizeLookup }
        fragment.homeCountdownSection = countdown
        fragment.liveMatchesSection = live
        fragment.homeLatestHeroSection = hero
        fragment.latestNewsSection = news
        fragment.promoSection1 = promo1
        fragment.standingsSection = standings
        fragment.matchHighlightsSection = highlights
        fragment.latestVideosSection = videos
        fragment.promoSection2 = promo2
        fragment.promoMatchPredictorSection = predictor
        fragment.promoSectionGXV = greatestXV
        fragment.promoTriviaSection = trivia
        fragment.homeDailyVideosSection = daily
        fragment.homeMatchesSection = matches
        fragment.promoSection3 = promo3
        fragment.officialSponsorsSection = sponsors
        fragment.worldwidePartnersSection = partners
        // Providers make a new item on every get(), so list rows never share one item object,
        // while the promo and trivia items below are single instances set once.
        fragment.eventCountdownItemProvider = Provider { EventCountdownItem() }
        fragment.matchWithBroadcasterItemProvider = Provider { MatchWithBroadcasterItem() }
        fragment.matchItemProvider = Provider { MatchItem() }
        fragment.poolItemProvider = Provider { PoolItem() }
        fragment.newsItemProvider = Provider { NewsItem() }
        fragment.heroItemProvider = Provider { NewsHeroItem() }
        fragment.videoItemProvider = Provider { VideoItem() }
        fragment.officialSponsorsItemProvider = Provider { OfficialSponsorsItem() }
        fragment.worldwidePartnersItemProvider = Provider { WorldwidePartnersItem() }
        fragment.promoItem1 = PromoItem()
        fragment.promoItem2 = PromoItem2()
        fragment.triviaItem = TriviaItem()
        fragment.promoItemPredictor = PromoItemPredictor()
        fragment.promoItemGreatestXV = PromoItemGreatestXV()
        fragment.headerItemDecoration = HeaderItemDecoration(spacing)
        fragment.latestPoolSpacingDecoration = LatestPoolSpacingDecoration(spacing / 2)
        fragment.eventCountdownSpacingDecoration = EventCountdownSpacingDecoration(spacing / 2)
        fragment.videoItemGridDecoration = VideoItemGridDecoration(spacing)
        fragment.newsSpacingDecoration = NewsSpacingDecoration(spacing / 2)
        fragment.matchItemDecoration = MatchItemDecoration(spacing / 2)
        fragment.groupieItemBackgroundDecoration =
            ItemBackgroundDecoration(ContextCompat.getColor(activity, android.R.color.white))
        fragment.tracker = coreComponent.analyticsTracker()
        fragment.videoNavigator = VideoNavigator()
    }

    /**
     * Only the content API is passed to the presenter, and this screen's tracker is a new
     * OnboardingTracker rather than the core component's analytics tracker.
     */
    override fun inject(fragment: PlayFragment) {
        fragment.presenter = PlayPresenter(fragment, coreComponent.contentApiService())
        fragment.tracker = OnboardingTracker()
    }

    /**
     * The three filter groups are created once and shared by the filters adapter (in pools,
     * venues, countries order) and the fragment's fields. Venue and country filter items come from
     * providers that build a new item per get().
     */
    internal fun inject(fragment: MatchesParentFragment) {
        val pools = FilterPoolsExpandableGroup()
        val venues = FilterVenuesExpandableGroup()
        val countries = FilterCountriesExpandableGroup()
        fragment.presenter = MatchesPresenter(fragment, coreComponent.rugbyApiService(), coreComponent.userSettings())
        fragment.filtersAdapter = FiltersAdapter(pools, venues, countries)
        fragment.filterPoolsExpandableGroup = pools
        fragment.filterVenuesExpandableGroup = venues
        fragment.filterCountriesExpandableGroup = countries
        fragment.venueFilterItem = Provider { VenueFilterItem() }
        fragment.countryFilterItem = Provider { CountryFilterItem() }
    }

    /**
     * The presenter takes only the rugby API service, not the fragment, unlike most presenters in
     * this component.
     */
    internal fun inject(fragment: PoolsAndKnockoutsFragment) {
        fragment.presenter = PoolsAndKnockoutsPresenter(coreComponent.rugbyApiService())
        fragment.tracker = OnboardingTracker()
    }

    /** A team's (or player's, or match's) videos, from the team profile's View all. */
    internal fun inject(fragment: VideoArchiveFragment) {
        // Spacing is read once and used in full by both the video grid and the archive spacing
        // decorations.
        val spacing = activity.resources.getDimensionPixelSize(R.dimen.rwc_list_spacing)
        val section = VideoArchiveSection()
        val adapter = VideoArchiveAdapter(section)
        // The presenter is created before the layout manager and scroll listener because the
        // listener needs a bound reference to this presenter's loadMore.
        val presenter = VideoArchivePresenter(fragment, coreComponent.contentApiService())
        val layoutManager = GridLayoutManager(activity, adapter.spanCount).apply { spanSizeLookup = adapter.spanSizeLookup }
        fragment.archiveSection = section
        fragment.groupAdapter = adapter
        fragment.gridLayoutManager = layoutManager
        fragment.videoItem = Provider { VideoItem() }
        fragment.videoItemGridDecoration = VideoItemGridDecoration(spacing)
        fragment.videoArchiveSpacingDecoration = VideoArchiveSpacingDecoration(spacing)
        // This screen's item background uses the core resources' primary colour instead of white.
        fragment.groupieItemBackgroundDecoration =
            ItemBackgroundDecoration(ContextCompat.getColor(activity, com.pl.rwc.core.resources.R.color.rwc_primary))
        fragment.presenter = presenter
        // The listener gets the same layout manager the fragment receives above, and
        // presenter::loadMore is bound to the same presenter instance the fragment holds, so
        // paging calls reach the presenter the fragment uses.
        fragment.infiniteScrollListener = InfiniteScrollListener(layoutManager, presenter::loadMore)
        fragment.videoNavigator = VideoNavigator()
    }

    internal fun inject(fragment: StatsLandingFragment) {
        // The pager adapter field gets a PlatformVideoPresenter built from the activity and the
        // rugby API service; no tracker or other field is set for this screen.
        fragment.viewPagerAdapter = PlatformVideoPresenter(activity, coreComponent.rugbyApiService())
    }

    /**
     * A linear list whose team decoration gets half the shared spacing, e.g. 8 px from 16 px.
     */
    override fun inject(fragment: TeamsLandingFragment) {
        fragment.layoutManager = LinearLayoutManager(activity)
        fragment.presenter = TeamsLandingPresenter(fragment, coreComponent.rugbyApiService())
        fragment.teamsItemProvider = Provider { TeamItem() }
        fragment.teamsListRecyclerViewDecoration =
            TeamsListRecyclerViewDecoration(activity.resources.getDimensionPixelSize(R.dimen.rwc_list_spacing) / 2)
        fragment.groupieItemBackgroundDecoration =
            ItemBackgroundDecoration(ContextCompat.getColor(activity, android.R.color.white))
        fragment.tracker = coreComponent.analyticsTracker()
    }

    override fun inject(fragment: TeamProfileFragment) {
        val resources = activity.resources
        val spacing = resources.getDimensionPixelSize(R.dimen.rwc_list_spacing)
        val fixture = TeamLatestFixtureSection(resources)
        val news = TeamLatestNewsSection(resources)
        val videos = TeamVideoSection(resources)
        val galleries = TeamGalleriesSection(resources)
        val stats = TeamAllTimeStatsSection(resources)
        // Span count 2 is set before the grid reads it, so grid columns and span lookup agree. The
        // five sections enter the adapter in fixture, news, videos, galleries, stats order and are
        // the same objects later assigned to the fragment.
        val adapter = TeamProfileAdapter(fixture, news, videos, galleries, stats).apply { spanCount = 2 }
        fragment.tracker = coreComponent.analyticsTracker()
        fragment.gridLayoutManager = GridLayoutManager(activity, adapter.spanCount).apply { spanSizeLookup = adapter.spanSizeLookup }
        fragment.groupAdapter = adapter
        fragment.groupieItemBackgroundDecoration =
            ItemBackgroundDecoration(ContextCompat.getColor(activity, android.R.color.white))
        fragment.headerItemDecoration = HeaderItemDecoration(spacing)
        fragment.matchItemDecoration = MatchItemDecoration(spacing / 2)
        fragment.presenter = TeamProfilePresenter(fragment, coreComponent.rugbyApiService(), coreComponent.contentApiService())
        fragment.teamLatestFixtureSection = fixture
        fragment.teamLatestNewsSection = news
        fragment.teamGalleriesSection = galleries
        fragment.teamVideoSection = videos
        fragment.teamAllTimeStatsSection = stats
        fragment.teamMatchItemProvider = Provider { MatchItem() }
        fragment.newsItemProvider = Provider { NewsItem() }
        fragment.newsSpacingDecoration = NewsSpacingDecoration(spacing / 2)
        fragment.videoItemGridDecoration = VideoItemGridDecoration(spacing)
        fragment.videoItemProvider = Provider { VideoItem() }
        fragment.allTimeStatsItemProvider = Provider { AllTimeStatsItem() }
        fragment.moduleNavigator = coreComponent.moduleNavigator()
        fragment.videoNavigator = VideoNavigator()
    }

    /**
     * Only the presenter is set; the squad screen gets no tracker or list helpers from this
     * component.
     */
    internal fun inject(fragment: SquadListFragment) {
        fragment.presenter = SquadPresenter(fragment, coreComponent.rugbyApiService())
    }

    internal fun inject(fragment: PlayerProfileFragment) {
        val resources = activity.resources
        val spacing = resources.getDimensionPixelSize(R.dimen.rwc_list_spacing)
        val bio = PlayerBioSection(resources)
        val currentEventStats = PlayerCurrentEventStatsSection(resources)
        val allTimeStats = PlayerAllTimeStatsSection(resources)
        val news = PlayerNewsSection(resources)
        val videos = VideosSection(resources)
        // The adapter is written with its full package because GroupAdapter by simple name already
        // means the news list adapter imported in this file; the news section uses the
        // PlayerNewsSection alias for the same reason.
        val adapter = com.pl.rwc.players.profile.items.GroupAdapter(bio, currentEventStats, allTimeStats, news, videos)
            .apply { spanCount = 2 }
        fragment.presenter = PlayerProfilePresenter(fragment, coreComponent.rugbyApiService(), coreComponent.contentApiService())
        fragment.groupAdapter = adapter
        fragment.newsSection = news
        fragment.headerItemDecoration = HeaderItemDecoration(spacing)
        fragment.newsSpacingDecoration = NewsSpacingDecoration(spacing / 2)
        fragment.newsItemProvider = Provider { NewsItem() }
        // Built after spanCount is set to 2 above, so the grid has two columns matching the
        // adapter's span lookup.
        fragment.gridLayoutManager = GridLayoutManager(activity, adapter.spanCount).apply { spanSizeLookup = adapter.spanSizeLookup }
        fragment.allTimeStatsItemProvider = Provider { PlayerStatsItem() }
        fragment.playerAllTimeStatsSection = allTimeStats
        fragment.videosSection = videos
        fragment.videoItemGridDecoration = VideoItemGridDecoration(spacing)
        fragment.videoItemProvider = Provider { VideoItem() }
        fragment.groupieItemBackgroundDecoration =
            ItemBackgroundDecoration(ContextCompat.getColor(activity, android.R.color.white))
        fragment.videoNavigator = VideoNavigator()
        fragment.playerCurrentEventStatsSection = currentEventStats
        fragment.tracker = coreComponent.analyticsTracker()
        fragment.playerBioSection = bio
    }

    override fun inject(fragment: NewsFragment) {
        val section = NewsSection()
        val layoutManager = LinearLayoutManager(activity)
        // The presenter exists before the scroll listener so loadMore can be bound to it, and the
        // listener gets the same LinearLayoutManager the fragment holds.
        val presenter = NewsPresenter(fragment, coreComponent.contentApiService())
        fragment.newsSection = section
        fragment.groupAdapter = GroupAdapter(section)
        fragment.layoutManager = layoutManager
        fragment.newsItemProvider = Provider { NewsItem() }
        // The hero is one NewsHeroItem set once, unlike list rows, which come from a provider that
        // builds a new NewsItem per get().
        fragment.newsHeroItem = NewsHeroItem()
        fragment.newsSpacingDecoration =
            NewsSpacingDecoration(activity.resources.getDimensionPixelSize(R.dimen.rwc_list_spacing) / 2)
        fragment.groupieItemBackgroundDecoration =
            ItemBackgroundDecoration(ContextCompat.getColor(activity, android.R.color.white))
        fragment.infiniteScrollListener = InfiniteScrollListener(layoutManager, presenter::loadMore)
        fragment.presenter = presenter
        fragment.tracker = coreComponent.analyticsTracker()
    }

    override fun inject(fragment: NewsDetailsFragment) {
        fragment.presenter = NewsDetailsPresenter(fragment, coreComponent.contentApiService())
        fragment.tracker = coreComponent.analyticsTracker()
        fragment.dateUtils = TimeFormatter()
        // ImagePreloader gets the activity as its context.
        fragment.imageLoader = ImagePreloader(activity)
    }

    /** The Rwc23 teams list: the world rankings; a tapped team opens its page in the web view. */
    internal fun inject(fragment: Rwc23TeamsLandingFragment) {
        // Rwc23TeamsLandingPresenter is an import alias that keeps this type apart from the
        // TeamsLandingPresenter used for TeamsLandingFragment.
        fragment.presenter = Rwc23TeamsLandingPresenter(fragment, coreComponent.rugbyApiService())
        fragment.groupieItemBackgroundDecoration =
            ItemBackgroundDecoration(ContextCompat.getColor(activity, android.R.color.white))
        fragment.tracker = OnboardingTracker()
    }

    /** The Rwc23 copy of the More tab. */
    internal fun inject(fragment: Rwc23MoreMenuFragment) {
        // Reuses the MoreMenuSpacingDecoration of the other More screen, while section, adapter,
        // item and presenter come from the aliased Rwc23 types.
        val section = GroupsSection()
        fragment.presenter = Rwc23MoreMenuPresenter(fragment)
        fragment.layoutManager = LinearLayoutManager(activity)
        fragment.moreMenuSpacingDecoration = MoreMenuSpacingDecoration()
        fragment.groupsSection = section
        fragment.groupAdapter = Rwc23MoreMenuGroupAdapter(section)
        fragment.moreMenuGroupItemProvider = Provider { Rwc23MoreMenuGroupItem() }
        // The anonymous SessionProvider overrides nothing, which compiles only if every member of
        // the interface has a default body, so each call on it runs that default.
        fragment.sessionProvider = object : SessionProvider<DynamicModule> {}
        fragment.tracker = OnboardingTracker()
    }

    /** The web pages the Rwc23 screens open. */
    internal fun inject(fragment: Rwc23WebViewFragment) {
        // The presenter receives only the fragment and nothing from the core component.
        fragment.presenter = WebViewPresenter(fragment)
        fragment.tracker = OnboardingTracker()
    }

    /** The Rwc23 video archive: a team's, player's or match's videos, a page at a time. */
    internal fun inject(fragment: Rwc23VideoArchiveFragment) {
        val presenter = Rwc23VideoArchivePresenter(fragment, coreComponent.contentApiService())
        fragment.presenter = presenter
        fragment.videoNavigator = VideoNavigator()
        fragment.groupieItemBackgroundDecoration =
            ItemBackgroundDecoration(ContextCompat.getColor(activity, com.pl.rwc.core.resources.R.color.rwc_primary))
        // This listener comes from the scroll package and takes only the bound loadMore of the
        // presenter set above, with no layout manager, unlike the InfiniteScrollListener imported
        // by name.
        fragment.infiniteScrollListener = scroll.InfiniteScrollListener(presenter::loadMore)
    }

    /** The Rwc23 matches list: the schedule by day, with its filters sheet. */
    internal fun inject(fragment: Rwc23MatchesLandingFragment) {
        val pools = Rwc23PoolsExpandableGroup()
        val venues = Rwc23VenuesExpandableGroup()
        val countries = Rwc23CountriesExpandableGroup()
        // The presenter takes the fragment, rugby API, user settings and content API; the three
        // filter groups are shared between the filters adapter and the fragment's fields.
        fragment.presenter = Rwc23MatchesPresenter(fragment, coreComponent.rugbyApiService(), coreComponent.userSettings(), coreComponent.contentApiService())
        fragment.filtersAdapter = Rwc23FiltersAdapter(pools, venues, countries)
        fragment.filterPoolsExpandableGroup = pools
        fragment.filterVenuesExpandableGroup = venues
        fragment.filterCountriesExpandableGroup = countries
        // cc.DateUtils is written in full because DateUtils by simple name refers to
        // utils.DateUtils, used by the Rwc23 home screen.
        fragment.dateUtils = cc.DateUtils()
        fragment.videoNavigator = VideoNavigator()
    }

    /** The video landing: its widgets from the CMS page, each widget type's loader. */
    internal fun inject(fragment: VideoLandingFragment) {
        fragment.tracker = OnboardingTracker()
        fragment.videoNavigator = VideoNavigator()
        // The factory gets the widgets use case and a map from widget type to provider. Only
        // VideoListWidget.TYPE has an entry, and each get() builds a new VideoListWidget with the
        // content API. The explicit Provider<Widget<*, *>> type makes the map's value the general
        // widget provider rather than one typed to VideoListWidget.
        fragment.viewModelFactory = VideoLandingViewModel.ViewModelFactory(
            GetWidgetsUseCase(),
            mapOf(VideoListWidget.TYPE to Provider<Widget<*, *>> { VideoListWidget(coreComponent.contentApiService()) }),
        )
    }

    /** The Rwc23 copy of the Latest tab. */
    internal fun inject(fragment: Rwc23HomeFragment) {
        fragment.presenter = Rwc23HomePresenter(
            fragment, coreComponent.rugbyApiService(), coreComponent.contentApiService(), coreComponent.userSettings(),
        )
        // This screen uses the aliased Rwc23VideoNavigator, tracking.Tracker rather than
        // OnboardingTracker or the core analytics tracker, and utils.DateUtils; DensityUtils gets
        // the activity's resources.
        fragment.videoNavigator = Rwc23VideoNavigator()
        fragment.tracker = tracking.Tracker()
        fragment.dateUtils = DateUtils()
        fragment.densityUtils = DensityUtils(activity.resources)
        // Unlike most screens here, the background is the main module's dark brand blue.
        fragment.groupieItemBackgroundDecoration =
            ItemBackgroundDecoration(ContextCompat.getColor(activity, R.color.rwc23_brand_blue_dark))
    }

    /** The players ranked by one stat ("metric", "eventId" arguments). */
    internal fun inject(fragment: PlayerStatsTableFragment) {
        val section = PlayerTableSection()
        fragment.presenter = PlayerStatsPresenter(fragment, coreComponent.rugbyApiService())
        fragment.playerTableSection = section
        fragment.groupAdapter = PlayerStatsGroupAdapter(section)
        // The layout manager is a provider that makes a new LinearLayoutManager per get(), so each
        // call yields one not yet attached to any RecyclerView; one manager cannot serve two
        // RecyclerViews at once.
        fragment.layoutManager = Provider { LinearLayoutManager(activity) }
        fragment.groupieItemBackgroundDecoration =
            ItemBackgroundDecoration(ContextCompat.getColor(activity, android.R.color.white))
        fragment.tracker = coreComponent.analyticsTracker()
    }

    /** The teams ranked by one stat ("KEY_METRIC", "eventId" arguments). */
    internal fun inject(fragment: TeamStatsTableFragment) {
        val section = TeamTableSection()
        fragment.presenter = TeamStatsTablePresenter(fragment, coreComponent.rugbyApiService())
        fragment.teamTableSection = section
        fragment.groupAdapter = TeamStatsGroupAdapter(section)
        // Same shape as the player table: its own section shared by adapter and fragment, and a
        // provider of fresh layout managers.
        fragment.layoutManager = Provider { LinearLayoutManager(activity) }
        fragment.groupieItemBackgroundDecoration =
            ItemBackgroundDecoration(ContextCompat.getColor(activity, android.R.color.white))
        fragment.tracker = coreComponent.analyticsTracker()
    }

    /** The host country: its pages over the fragment's own fragments. */
    internal fun inject(fragment: HostCountryFragment) {
        // The pager adapter uses the fragment's childFragmentManager, so its pages are child
        // fragments of this one. Reading childFragmentManager throws IllegalStateException before
        // the fragment is attached, so this injection must run after attachment.
        fragment.viewPagerAdapter = HostCountryPagerAdapter(fragment.childFragmentManager, activity)
        fragment.moduleNavigator = coreComponent.moduleNavigator()
    }

    /** The travel articles (a host country page, or on their own). */
    internal fun inject(fragment: Rwc23TravelFragment) {
        fragment.presenter = TravelPresenter(fragment, coreComponent.contentApiService())
        // ItemsProvider is a new instance on each injection.
        fragment.newsItemsProvider = ItemsProvider()
        fragment.groupieItemBackgroundDecoration =
            ItemBackgroundDecoration(ContextCompat.getColor(activity, android.R.color.white))
        fragment.tracker = OnboardingTracker()
    }

    private class Builder : MainComponent.Builder {
        private var coreComponent: CoreComponent? = null
        private var activity: MainActivity? = null

        override fun coreComponent(component: CoreComponent): MainComponent.Builder = apply { coreComponent = component }

        override fun activity(activity: MainActivity): MainComponent.Builder = apply { this.activity = activity }

        /**
         * Setters keep the last value and return the builder; build checks the activity first, so
         * with both inputs missing the message names MainActivity.
         */
        override fun build(): MainComponent = DaggerMainComponent(
            checkNotNull(activity) { "MainActivity must be set" },
            checkNotNull(coreComponent) { "CoreComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): MainComponent.Builder = Builder()
    }
}
