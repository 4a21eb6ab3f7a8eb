package components

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.telvidor.main.common.base.webview.rwcWebViewscreen.MelvaRioViewModel as MelvaRioScreenViewModel
import com.telvidor.main.push_notification.AskNotificationPermissionViewModel
import com.telvidor.main.video_brightcove.BrightcoveVideoPlayerViewModel
import com.telvidor.main.buildlab.ui.screens.video.BlVideoViewModel
import androidx.lifecycle.SavedStateHandle
import auth.AuthFacade
import config.WebUrlProvider
import configdata.ConfigRepository
import mapper.VideoPlayerStateMapper
import playlistdata.PlaylistDataSource
import playlistdata.PlaylistRepository
import videodata.VideoDataSource
import videodata.VideoRepository
import videodata.contentApiService
import com.telvidor.main.explore.screens.ExploreViewModel
import com.telvidor.main.explore.tabs.ExploreTabFirstNamViewModel
import com.telvidor.main.explore.tabs.ExploreTabSecondViewModel
import com.telvidor.main.explore.tabs.ExploreTabThirdViewModel
import com.telvidor.main.onboarding.screens.favoriteTeam.FavoriteTeamViewModel
import com.telvidor.main.onboarding.screens.followteams.FollowTeamsViewModel
import com.telvidor.main.onboarding.screens.notification.NotificationViewModel
import com.telvidor.main.play.screens.GameViewModel
import com.telvidor.main.matches.screens.MatchesViewModel
import com.telvidor.main.matches.screens.tabs.PoolsTabNamViewModel
import com.telvidor.main.play.screens.PlayViewModel
import com.telvidor.main.watch.screens.WatchViewModel
import com.telvidor.main.watch.tabs.WatchTabFirstNamViewModel
import com.telvidor.main.watch.tabs.WatchTabSecondViewModel
import com.telvidor.main.watch.tabs.WatchTabThirdViewModel
import com.telvidor.main.more.screens.MoreViewModel
import com.telvidor.main.team.screens.tabs.MyTeamLatestTabNamViewModel
import account.AccountManager
import android.content.Context
import app.cache.AnalyticsProvider
import content.TeamContentRepository
import repository.DataRepository
import resources.ResourceProvider
import settings.Settings
import settings.SettingsProvider
import settings.SettingsSource
import usecase.GetIdTokenUseCase
import usecase.UseCase
import auth3.SsoLoginLauncher
import app.fetch.FetchRepository
import app.fetch.StatsRepository
import com.telvidor.main.match_centre.screens.GarreMexViewModel
import com.telvidor.main.buildlab.ui.screens.promo.PromoViewModel
import com.telvidor.main.login.screen.LoginNamViewModel
import com.telvidor.splash.SplashNamViewModel
import com.telvidor.main.buildlab.ui.widgets.featuredvideoplaylist.FeaturedVideoPlaylistViewModel
import dispatchers.DefaultDispatcherProvider
import java.util.Locale
import app.repositories.ItemFetcher
import app.team.EventContentId
import app.team.TeamsContentRepository
import app.team.ViewUrlLauncher
import com.telvidor.main.team.screens.MyTeamViewModel
import prefs.PreferenceStore
import account.AccountProvider
import android.app.Application
import auth.B2cAuthenticator
import com.telvidor.main.main.screens.MainNamViewModel
import consent.ConsentDataSource
import consent.ConsentRepository
import kotlinx.coroutines.flow.flowOf
import preferences.OneTrustShownUseCase
import preferences.PreferenceRepository
import preferences.SavePreferenceUseCase
import settings.AppPreferences as MenuPreferences
import teams.TeamsRepository
import tracking.Tracker
import datastore.PreferencesStore
import datastore.editPreferences
import theme.ThemeMode
import app.api.ContentApi
import app.content.fetch.contentLoader
import app.content.fetch.loadContentEntity
import app.content.fetch.searchContent
import app.content2.ContentType
import app.content2.PromoCarousel
import app.mapping3.ContentItemMapper
import app.network.BoxingHelper
import com.telvidor.main.buildlab.ui.screens.article.ArticleViewModel
import com.telvidor.main.buildlab.ui.screens.list.ListViewModel
import content2.ArticleEntity
import content2.PageInfoEntity
import content2.PaginatedEntity
import video.SortOrder
import app.carousel.CarouselData
import app.consent.support.MemberScopeCache
import app.nam.BaseData
import app.nam.InitialState
import app.widgets.store.WidgetStore
import app.widgets3.WidgetLoader
import base.PropertyParser
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import com.telvidor.main.stepathlon.StepathlonViewModel

/**
 * The activity's view-model factory: builds the app's view models from the app-wide graph, with
 * the saved state of the screen that asks for one; any other class goes to the default factory.
 */
class ViewModelBindings(
    private val graph: SingletonComponent,
    private val delegate: ViewModelProvider.Factory,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val model: ViewModel = when (modelClass) {
            AskNotificationPermissionViewModel::class.java -> AskNotificationPermissionViewModel(graph.appPreferences())
            BrightcoveVideoPlayerViewModel::class.java -> BrightcoveVideoPlayerViewModel(graph.catalogProvider())
            // The video player screen: the route's video or playlist from the CMS.
            BlVideoViewModel::class.java -> blVideo(extras.createSavedStateHandle())
            MelvaRioScreenViewModel::class.java -> MelvaRioScreenViewModel(extras.createSavedStateHandle())
            GameViewModel::class.java -> GameViewModel(
                extras.createSavedStateHandle(), launcher(SIGN_IN), launcher(SIGN_IN), graph.urlProvider(), launcher(SIGN_IN),
            )
            // A member opens the account flow, a guest the sign-up/sign-in flow.
            ExploreViewModel::class.java -> ExploreViewModel(launcher(SIGN_IN), launcher(SIGN_IN), launcher(ACCOUNT))
            // The Explore tab's tabs: their screens' widgets.
            ExploreTabFirstNamViewModel::class.java -> ExploreTabFirstNamViewModel(DefaultDispatcherProvider(), widgets(), { graph.urlProvider().environmentRepo.getEnvironment() })
            ExploreTabSecondViewModel::class.java -> ExploreTabSecondViewModel(DefaultDispatcherProvider(), widgets(), { graph.urlProvider().environmentRepo.getEnvironment() })
            ExploreTabThirdViewModel::class.java -> ExploreTabThirdViewModel(DefaultDispatcherProvider(), widgets(), { graph.urlProvider().environmentRepo.getEnvironment() })
            // The Matches tab: its screen's widgets; the profile button opens a member's account, else sign-in.
            MatchesViewModel::class.java -> MatchesViewModel(
                DefaultDispatcherProvider(), widgets(),
                { graph.urlProvider().environmentRepo.getEnvironment() }, launcher(SIGN_IN), launcher(ACCOUNT),
            )
            // The Matches tab's pools and knockouts screens: the widgets of the screen of the route's tab.
            PoolsTabNamViewModel::class.java -> PoolsTabNamViewModel(
                DefaultDispatcherProvider(), widgets(), { graph.urlProvider().environmentRepo.getEnvironment() }, extras.createSavedStateHandle(),
            )
            // The Play tab: its screen's widgets; a member's tab opens the account flow, a guest's the sign-in flow.
            PlayViewModel::class.java -> PlayViewModel(
                widgets(), DefaultDispatcherProvider(), { graph.urlProvider().environmentRepo.getEnvironment() },
                launcher(SIGN_IN), launcher(ACCOUNT), launcher(SIGN_IN), graph.urlProvider(),
            )
            WatchViewModel::class.java -> WatchViewModel(launcher(SIGN_IN), launcher(SIGN_IN), launcher(ACCOUNT), launcher(SIGN_IN))
            // The Watch tab's tabs (app.watch's TabContentRenderer takes them from here): their screens' widgets.
            WatchTabFirstNamViewModel::class.java -> WatchTabFirstNamViewModel(DefaultDispatcherProvider(), widgets(), { graph.urlProvider().environmentRepo.getEnvironment() })
            WatchTabSecondViewModel::class.java -> WatchTabSecondViewModel(DefaultDispatcherProvider(), widgets(), { graph.urlProvider().environmentRepo.getEnvironment() })
            WatchTabThirdViewModel::class.java -> WatchTabThirdViewModel(DefaultDispatcherProvider(), widgets(), { graph.urlProvider().environmentRepo.getEnvironment() })
            // The More menu: the session and sign-out over the graph's token store, the environment in use.
            MoreViewModel::class.java -> more()
            // The Team tab's latest page: the event's teams, again when the settings or the favourite change.
            MyTeamLatestTabNamViewModel::class.java -> myTeamLatest(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!)
            FollowTeamsViewModel::class.java -> FollowTeamsViewModel(graph.consentHelper())
            FavoriteTeamViewModel::class.java -> FavoriteTeamViewModel(
                extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!, graph.consentHelper(),
                teams(), extras.createSavedStateHandle(), graph.remoteConfig(),
            )
            NotificationViewModel::class.java -> NotificationViewModel(
                graph.appPreferences(), graph.consentHelper(), graph.dataStoreActions(), teams(), graph.remoteConfig(),
            )
            // The match centre: the route's match from the rugby API's summary.
            GarreMexViewModel::class.java -> GarreMexViewModel(extras.createSavedStateHandle()) { id ->
                StatsRepository(graph.urlProvider().getRugbyApiUrl()).fetchSummary(id, Locale.getDefault().language)
            }
            // An article: the route's article from the CMS, by its id.
            ArticleViewModel::class.java -> ArticleViewModel(extras.createSavedStateHandle()) { id ->
                BoxingHelper.safeCall { content.loadContentEntity(ContentType.Text, id, ContentApi.current.path(), isProduction = true) as ArticleEntity }
            }
            // A content list: a page of the CMS's content of the route's tags (of all content without tags), newest first,
            // as the list's entries.
            ListViewModel::class.java -> ListViewModel(extras.createSavedStateHandle()) { tags, page, pageSize ->
                BoxingHelper.safeCall {
                    val entries = content.searchContent(emptySet(), pageSize, page, tags = tags, sort = SortOrder.DESCENDING)
                    PaginatedEntity(ArrayList(entries.mapNotNull(ContentItemMapper::toContentItem)), PageInfoEntity(pageSize))
                }
            }
            // The promo screen: its route's promo from the saved state.
            PromoViewModel::class.java -> PromoViewModel(DefaultDispatcherProvider(), extras.createSavedStateHandle())
            // The featured video playlist card: its countdown runs on the app's dispatchers.
            FeaturedVideoPlaylistViewModel::class.java -> FeaturedVideoPlaylistViewModel(DefaultDispatcherProvider())
            // The Team tab: the event's teams and the favourite one (in the settings, where the onboarding keeps it);
            // tickets open in the browser, on the main menu's tickets page.
            MyTeamViewModel::class.java -> extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!.let { app ->
                val tickets = ViewUrlLauncher(app, graph.urlProvider().buildTicketsUrl(android.support.v4.media.session.b_2.s0(Locale.getDefault()).a()))
                MyTeamViewModel(
                    app, AccountManager(PreferenceStore(app.getSharedPreferences("settings", Context.MODE_PRIVATE))),
                    tickets, tickets, tickets, TeamsContentRepository(FetchRepository(graph.urlProvider().getRugbyApiUrl())),
                    settingsProvider(app), EventContentId(graph.remoteConfig()),
                )
            }
            // The start graph's splash and login screens (app/navigation2's ScreenActionDispatcher, index 21): no widget loader.
            SplashNamViewModel::class.java -> SplashNamViewModel(
                { _, _, _ -> kotlinx.coroutines.flow.flowOf(emptyList()) }, DefaultDispatcherProvider(),
                { graph.urlProvider().environmentRepo.getEnvironment() }, graph.dataStoreActions(), graph.consentHelper(),
            )
            LoginNamViewModel::class.java -> LoginNamViewModel(
                { _, _, _ -> kotlinx.coroutines.flow.flowOf(emptyList()) }, DefaultDispatcherProvider(),
                { graph.urlProvider().environmentRepo.getEnvironment() }, launcher(SIGN_IN), launcher(SIGN_IN), launcher(SIGN_IN),
                launcher(SIGN_IN), launcher(SIGN_IN), graph.analyticsProvider(),
            )
            // The main screen: its tab bar and menu.
            MainNamViewModel::class.java -> mainNam(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!)
            // The Stepathlon page: the page's address from the remote config; its events' handler and tracker
            // (the app's analytics, in no file) are the plain use cases that do nothing.
            StepathlonViewModel::class.java -> StepathlonViewModel(graph.remoteConfig(), NoUseCase, NoUseCase)
            else -> return delegate.create(modelClass, extras)
        }
        return modelClass.cast(model)!!
    }

    private fun more(): MoreViewModel {
        val tokens = (graph.ssoUserRepository() as auth.B2cAuthenticator).authStore
        return MoreViewModel(
            DefaultDispatcherProvider(), DataRepository(tokens), graph.urlProvider().environmentRepo,
            graph.dataStoreActions().repository.preferencesStore, AnalyticsProvider(graph.analyticsProvider()),
            GetIdTokenUseCase(tokens), NoUseCase, NoUseCase,
        )
    }

    /** The app's settings, where the favourite team is kept under "favorite_team". */
    private fun myTeamLatest(application: android.app.Application): MyTeamLatestTabNamViewModel {
        val settings = application.getSharedPreferences("settings", Context.MODE_PRIVATE)
        return MyTeamLatestTabNamViewModel(
            settingsProvider(application),
            AccountManager(prefs.PreferenceStore(settings)), TeamContentRepository(teams()), ResourceProvider(application),
            EventContentId(graph.remoteConfig()),
            graph.appPreferences(), DefaultDispatcherProvider(), graph.appPreferences(),
        )
    }

    /** The app's settings (the "settings" preferences) as the team screens' view models read them. */
    private fun settingsProvider(context: Context) = object : SettingsProvider {
        override val settings = Settings(SettingsSource(context.getSharedPreferences("settings", Context.MODE_PRIVATE)))
    }

    /** The More menu's event-handler and tracker use cases, which the view model keeps but never runs. */
    private object NoUseCase : UseCase(null) {
        override suspend fun execute(data: Any?): Any? = null
    }

    /**
     * The video player screen's view model: videos and playlists from the CMS of the current
     * environment, the player's remote config, sign-in on the graph's client.
     */
    private fun blVideo(handle: SavedStateHandle): BlVideoViewModel {
        val content = contentApiService(graph.urlProvider().getCmsUrl())
        return BlVideoViewModel(
            DefaultDispatcherProvider(), ConfigRepository(graph.remoteConfig()), handle,
            VideoDataSource(VideoRepository(content)), PlaylistDataSource(PlaylistRepository(content)),
            AuthFacade(launcher(SIGN_IN)), AuthFacade(launcher(ACCOUNT)), AuthFacade(launcher(SIGN_IN)),
            WebUrlProvider(graph.urlProvider()), graph.analyticsProvider(), VideoPlayerStateMapper(),
            remoteconfig.RemoteConfigProvider(),
        )
    }

    /** The CMS's content of the current environment. */
    private val content by lazy { contentLoader(graph.urlProvider()) }

    /**
     * The widget types by the identifiers the tree names (CarouselData's and carousel.model.Data's):
     * the promo carousels, whose items their content references name in the CMS.
     */
    private val widgetTypes by lazy {
        mapOf(
            "detailed-promo-carousel" to PromoCarousel(content, { (it as CarouselData).params.contentReferences }) { CarouselData(it, InitialState) },
            "simple-promo-carousel" to PromoCarousel(content, { (it as carousel.model.Data).params.contentReferences }) { carousel.model.Data(it, InitialState) },
        )
    }

    /** The event's teams, from the rugby API of the current environment. */
    private fun teams() = ItemFetcher(FetchRepository(graph.urlProvider().getRugbyApiUrl()), 0)

    private fun launcher(mode: Int) = SsoLoginLauncher(graph.ssoUserRepository(), mode)

    /**
     * The widget screens' use case: the widgets of a screen (its route is the screen's identifier)
     * on the current environment's page, by the screen query on the CMS address of the settings,
     * in the device's language; the widget types are [widgetTypes].
     */
    private fun widgets(): suspend (PropertyParser, List<BaseData>, Boolean) -> Flow<List<BaseData>> {
        val client = ApolloClient.Builder().serverUrl(graph.urlProvider().getCmsUrl()).build()
        val loader = WidgetLoader(client, WidgetStore(widgetTypes), MemberScopeCache(client))
        return { screen, _, forceRefresh ->
            val page = SCREEN_PAGES[graph.urlProvider().environmentRepo.getEnvironmentType().ordinal]
            @Suppress("UNCHECKED_CAST")
            val items = loader.loadWidgets(page, screen.route, Locale.getDefault().language, forceRefresh, emptyList())
                as List<Flow<BaseData>>
            if (items.isEmpty()) flowOf(emptyList()) else combine(items) { it.toList() }
        }
    }

    /**
     * The main screen's view model: the event's teams and the favourite one in the settings, the
     * sign-in flows on the graph's client, the consent banner's flag, its screen's widgets.
     */
    private fun mainNam(application: Application): MainNamViewModel {
        val preferences = MenuPreferences(graph.settings())
        val consent = ConsentRepository(ConsentDataSource(application))
        return MainNamViewModel(
            widgets(), DefaultDispatcherProvider(), { graph.urlProvider().environmentRepo.getEnvironment() },
            application, Tracker(), preferences, launcher(SIGN_IN), launcher(SIGN_IN), launcher(SIGN_IN), TeamsRepository(teams()),
            launcher(ACCOUNT), launcher(ACCOUNT), launcher(ACCOUNT), AccountProvider(graph.ssoUserRepository() as B2cAuthenticator),
            OneTrustShownUseCase(consent),
            SavePreferenceUseCase(PreferenceRepository { teamId: String -> preferences.setFavouriteTeam(teamId) }),
            EventContentId(graph.remoteConfig()),
            SavePreferenceUseCase(PreferenceRepository { enabled: Boolean ->
                graph.settings().preferences.edit().putBoolean("notifications_enabled", enabled).apply()
            }),
            SavePreferenceUseCase(PreferenceRepository { mode: ThemeMode ->
                with(PreferencesStore) { editPreferences(application.store) { it[PreferencesStore.themeKey] = mode.name } }
            }),
            graph.analyticsProvider(),
        )
    }

    private companion object {
        /** SsoLoginLauncher's modes: the sign-up/sign-in policy, or the signed-in account's profile. */
        const val SIGN_IN = 0
        const val ACCOUNT = 1

        /** The screens' page of each environment (Dev, Staging, Prod: in their order in app-b's FetchSuspendLambda). */
        val SCREEN_PAGES = listOf(
            "3ab62d33-1fae-4399-98a2-76fc35fb1d39", "4ec4e974-58cb-4ecd-a631-f0d98fccd638", "7ec6a83d-8d8a-40fd-bc00-91a0cedb3e2f",
        )
    }
}
