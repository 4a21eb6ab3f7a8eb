/*
 * Builds an object on demand for the dependency-injection graph, mostly a ViewModel. Each
 * ViewModelCreator is a javax.inject Provider fixed to one providerIndex, and every get() call
 * constructs a fresh object for that index. Dependencies come mainly from parentComponent, the
 * AppComponent, and from viewModelComponent, which supplies the saved-state handle, launchers,
 * adapters and helpers, and also exposes its own appComponent for repository providers. Many
 * branches wrap one repository in a small class with an integer (SsoLoginLauncher,
 * DataStoreActions, SecondaryRepositoryHolder, ContentLoader), so the same repository backs
 * several differently configured helpers. Indices run from 0 to 30.
 */
package app.di

import account.AccountManager

import uk.MultiRoleAdapter

import app.consent.support.ItemSummary
import app.consent.support.WidgetDataSource
import app.content.fetch.ContentLoader
import app.datastore.usecase.DataStoreActions
import app.mapping.ValueConverter
import app.repositories.ItemFetcher
import app.repositories.SecondaryRepositoryHolder
import app.video.VideoPlaylistFactory
import app.widgets3.WidgetLoader

import auth3.SsoLoginLauncher

import com.telvidor.main.buildlab.ui.screens.article.ArticleViewModel
import com.telvidor.main.buildlab.ui.screens.list.ListViewModel
import com.telvidor.main.buildlab.ui.screens.promo.PromoViewModel
import com.telvidor.main.buildlab.ui.screens.video.BlVideoViewModel
import com.telvidor.main.buildlab.ui.widgets.featuredvideoplaylist.FeaturedVideoPlaylistViewModel
import com.telvidor.main.common.base.webview.MelvaRioViewModel
import com.telvidor.main.common.base.webview.rwcWebViewscreen.MelvaRioViewModel as MelvaRioScreenViewModel
import com.telvidor.main.explore.screens.ExploreViewModel
import com.telvidor.main.explore.tabs.ExploreTabFirstNamViewModel
import com.telvidor.main.explore.tabs.ExploreTabSecondViewModel
import com.telvidor.main.explore.tabs.ExploreTabThirdViewModel
import com.telvidor.main.login.screen.LoginNamViewModel
import com.telvidor.main.main.screens.MainNamViewModel
import com.telvidor.main.match_centre.screens.GarreMexViewModel
import com.telvidor.main.matches.screens.MatchesViewModel
import com.telvidor.main.matches.screens.tabs.PoolsTabNamViewModel
import com.telvidor.main.onboarding.screens.favoriteTeam.FavoriteTeamViewModel
import com.telvidor.main.onboarding.screens.followteams.FollowTeamsViewModel
import com.telvidor.main.onboarding.screens.notification.NotificationViewModel
import com.telvidor.main.play.screens.GameViewModel
import com.telvidor.main.play.screens.PlayViewModel
import com.telvidor.main.push_notification.AskNotificationPermissionViewModel
import com.telvidor.main.team.screens.MyTeamViewModel
import com.telvidor.main.team.screens.tabs.MyTeamLatestTabNamViewModel
import com.telvidor.main.video_brightcove.BrightcoveVideoPlayerViewModel
import com.telvidor.main.watch.screens.WatchViewModel
import com.telvidor.main.watch.tabs.WatchTabFirstNamViewModel
import com.telvidor.main.watch.tabs.WatchTabSecondViewModel
import com.telvidor.main.watch.tabs.WatchTabThirdViewModel
import com.telvidor.splash.SplashNamViewModel


import unnamed.ScreenContentLambda

import theme.ColorPair
import javax.inject.Provider

/**
 * One creator is bound to one index; the two components are private vals that are only read, so
 * repeated calls on the same creator draw from the same graph while each call still builds a new
 * object.
 */
class ViewModelCreator(
    private val parentComponent: AppComponent,
    private val viewModelComponent: QrCodeFragment,
    private val providerIndex: Int
) : Provider<Any> {
    // The index selects which ViewModel this provider builds.
    override fun get(): Any {
        // Reads each property once into a local of the same name; the branches below use these
        // locals, which shadow the properties.
        val parentComponent = parentComponent
        val viewModelComponent = viewModelComponent
        val providerIndex = providerIndex
        // Every branch calls a constructor, so nothing is cached here; whether the dependencies
        // handed in are shared depends on the providers behind each get() or helper call. The
        // index a creator is built with must match a branch here, and any other index reaches the
        // else branch and throws AssertionError carrying that index.
        return when (providerIndex) {
            // SsoLoginLauncher gets its own ssoUserRepositoryProvider.get() plus the integer 2,
            // the same pair used for navigateToLogin in branches 2 and 12, and ColorPair wraps
            // repositoryAccessProvider; the analytics provider is passed in as lifecycle.
            0 -> ArticleViewModel(
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                savedStateHandle = viewModelComponent.savedStateHandle,
                navigateToLogin = SsoLoginLauncher(viewModelComponent.appComponent.ssoUserRepositoryProvider.get(), 2),
                openUrlHandler = viewModelComponent.primaryLauncher(),
                openVideo = viewModelComponent.secondaryLauncher(),
                itemSource = viewModelComponent.itemSource(),
                color = ColorPair(viewModelComponent.appComponent.repositoryAccessProvider.get()),
                analyticsTracker = parentComponent.analyticsTrackerProvider.get(),
                lifecycle = parentComponent.analyticsProvider()
            )

            // The single-argument MultiRoleAdapter wraps the notification permission manager;
            // branch 20 builds its adapter the same way, as a separate instance.
            1 -> AskNotificationPermissionViewModel(
                multiRoleAdapter = MultiRoleAdapter(viewModelComponent.appComponent.notificationPermissionManagerProvider.get())
            )

            // Takes the same launchers and login launcher as branch 0 plus an ItemSummary;
            // ColorPair and ItemSummary each call repositoryAccessProvider.get() on their own. The
            // VideoPlaylistFactory chain, with the literals 21 and 22, is identical to branch 13,
            // and a change to one leaves the other as it was.
            2 -> BlVideoViewModel(
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                itemSource = viewModelComponent.itemSource(),
                savedStateHandle = viewModelComponent.savedStateHandle,
                color = ColorPair(viewModelComponent.appComponent.repositoryAccessProvider.get()),
                itemSummary = ItemSummary(viewModelComponent.appComponent.repositoryAccessProvider.get()),
                navigateToLogin = SsoLoginLauncher(viewModelComponent.appComponent.ssoUserRepositoryProvider.get(), 2),
                openUrlHandler = viewModelComponent.primaryLauncher(),
                openVideo = viewModelComponent.secondaryLauncher(),
                consentLogout = parentComponent.urlProvider(),
                lifecycle = parentComponent.analyticsProvider(),
                videoPlaylistFactory = VideoPlaylistFactory(MultiRoleAdapter(21, ValueConverter(22))),
                analyticsTracker = parentComponent.analyticsTrackerProvider.get()
            )

            // Depends only on catalogProviderProvider from the parent component.
            3 -> BrightcoveVideoPlayerViewModel(
                brightcoveConfig = parentComponent.catalogProviderProvider.get()
            )

            // Branches 4, 6, 7, 22, 27, 28 and 29 all take the same three dependencies: the
            // fragment's settings adapter, the session coroutines and the environment.
            4 -> ExploreTabFirstNamViewModel(
                multiRoleAdapter = viewModelComponent.settingsAdapter(),
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                environment = parentComponent.environment()
            )

            5 -> {
                // The same adapter instance is shared by the loader and its data source.
                val fetchClient = MultiRoleAdapter(16, parentComponent.urlProvider())
                // Index 5 returns a WidgetLoader rather than a class named as a ViewModel; because
                // the data source also receives fetchClient, both objects see one adapter per
                // get() call, while separate calls get separate adapters.
                WidgetLoader(
                    fetchClient = fetchClient,
                    namWidgetProvider = parentComponent.namWidgetProviderProvider.get(),
                    consentHelper = WidgetDataSource(
                        fetchClient,
                        parentComponent.applicationContextModule.applicationContext
                    )
                )
            }

            6 -> ExploreTabSecondViewModel(
                multiRoleAdapter = viewModelComponent.settingsAdapter(),
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                environment = parentComponent.environment()
            )

            7 -> ExploreTabThirdViewModel(
                multiRoleAdapter = viewModelComponent.settingsAdapter(),
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                environment = parentComponent.environment()
            )

            // Receives only the three launchers from the fragment, in primary, secondary and
            // account order, with no coroutine scope or environment.
            8 -> ExploreViewModel(
                openUrlPrimaryHandler = viewModelComponent.primaryLauncher(),
                openUrlSecondaryHandler = viewModelComponent.secondaryLauncher(),
                openUrlAccountsSubPageHandler = viewModelComponent.accountLauncher()
            )

            // Uses the application context from the parent component, not a fragment context,
            // alongside the fragment's consent helper and item fetcher.
            9 -> FavoriteTeamViewModel(
                context = parentComponent.applicationContextModule.applicationContext,
                consentHelper = viewModelComponent.consentHelper(),
                itemFetcher = viewModelComponent.itemFetcher(),
                lifecycle = parentComponent.analyticsProvider(),
                analyticsTracker = parentComponent.analyticsTrackerProvider.get()
            )

            // Needs only the session coroutines.
            10 -> FeaturedVideoPlaylistViewModel(
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get()
            )

            // Needs only the fragment's consent helper.
            11 -> FollowTeamsViewModel(
                consentHelper = viewModelComponent.consentHelper()
            )

            // Unlike branches 0 and 2, openUrlHandler receives secondaryLauncher() and openVideo
            // receives primaryLauncher(); openGarreMex is the parent's urlProvider().
            12 -> GameViewModel(
                savedStateHandle = viewModelComponent.savedStateHandle,
                openUrlHandler = viewModelComponent.secondaryLauncher(),
                openVideo = viewModelComponent.primaryLauncher(),
                openGarreMex = parentComponent.urlProvider(),
                navigateToLogin = SsoLoginLauncher(viewModelComponent.appComponent.ssoUserRepositoryProvider.get(), 2)
            )

            // Shares the item source, ColorPair, ItemSummary and playlist factory setup of branch
            // 2, but takes no launchers, login launcher or analytics lifecycle.
            13 -> ListViewModel(
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                savedStateHandle = viewModelComponent.savedStateHandle,
                itemSource = viewModelComponent.itemSource(),
                color = ColorPair(viewModelComponent.appComponent.repositoryAccessProvider.get()),
                itemSummary = ItemSummary(viewModelComponent.appComponent.repositoryAccessProvider.get()),
                videoPlaylistFactory = VideoPlaylistFactory(MultiRoleAdapter(21, ValueConverter(22))),
                analyticsTracker = parentComponent.analyticsTrackerProvider.get()
            )

            // Builds two separate SsoLoginLauncher instances over the SSO user repository, with 0
            // for the legal consent dialog and 3 for registration; branch 15 also pairs 0 with its
            // account profile launcher.
            14 -> LoginNamViewModel(
                multiRoleAdapter = viewModelComponent.settingsAdapter(),
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                environment = parentComponent.environment(),
                openUrlSecondaryHandler = viewModelComponent.secondaryLauncher(),
                openUrlAccountsSubPageHandler = viewModelComponent.accountLauncher(),
                navigateToPulseliveLegalConsentDialog = SsoLoginLauncher(viewModelComponent.appComponent.ssoUserRepositoryProvider.get(), 0),
                navigateToRegistration = SsoLoginLauncher(viewModelComponent.appComponent.ssoUserRepositoryProvider.get(), 3),
                openUrlPrimaryHandler = viewModelComponent.primaryLauncher(),
                lifecycle = parentComponent.analyticsProvider()
            )

            // environment() is passed twice, as environment and environmentManager, and the
            // analytics provider is passed as lifeCycle. consentHelper is a new AccountManager
            // over the application context with 21 and false, while the fragment's consentHelper()
            // goes to announcementDateHelper. Three DataStoreActions wrap the same data store
            // repository provider with 4, 5 and 1, and three SsoLoginLauncher instances use 6, 0
            // and 7.
            15 -> MainNamViewModel(
                multiRoleAdapter = viewModelComponent.settingsAdapter(),
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                environment = parentComponent.environment(),
                context = parentComponent.applicationContextModule.applicationContext,
                consentHelper = AccountManager(viewModelComponent.appComponent.applicationContextModule.applicationContext, 21, false),
                announcementDateHelper = viewModelComponent.consentHelper(),
                openUrlSecondaryHandler = viewModelComponent.secondaryLauncher(),
                navigateToLegal = SsoLoginLauncher(viewModelComponent.appComponent.ssoUserRepositoryProvider.get(), 6),
                openUrlPrimaryHandler = viewModelComponent.primaryLauncher(),
                itemFetcher = viewModelComponent.itemFetcher(),
                navigateToAccountProfile = SsoLoginLauncher(viewModelComponent.appComponent.ssoUserRepositoryProvider.get(), 0),
                openUrlAccountsSubPageHandler = viewModelComponent.accountLauncher(),
                navigateTerms = SsoLoginLauncher(viewModelComponent.appComponent.ssoUserRepositoryProvider.get(), 7),
                environmentManager = parentComponent.environment(),
                emailConfirmationManager = parentComponent.emailConfirmationManagerProvider.get(),
                metaDataDataStore = DataStoreActions(viewModelComponent.appComponent.dataStoreRepositoryProvider.get(), 4),
                analyticsTracker = parentComponent.analyticsTrackerProvider.get(),
                dataStoreActions = DataStoreActions(viewModelComponent.appComponent.dataStoreRepositoryProvider.get(), 5),
                dataStoreRepository = DataStoreActions(viewModelComponent.appComponent.dataStoreRepositoryProvider.get(), 1),
                lifeCycle = parentComponent.analyticsProvider()
            )

            // Builds its own ItemFetcher over the fixture repository with 0 instead of using the
            // fragment's itemFetcher(). Three SecondaryRepositoryHolder instances share the match
            // repository with 0, 1 and 2, and two ContentLoader instances take
            // repositoryAccessProvider from parentComponent with 0 and 1. jobLauncher appears only
            // in this branch.
            16 -> GarreMexViewModel(
                itemSource = viewModelComponent.itemSource(),
                repositoryHolder = SecondaryRepositoryHolder(viewModelComponent.appComponent.matchRepositoryProvider.get(), 0),
                itemFetcher = ItemFetcher(viewModelComponent.appComponent.fixtureRepositoryProvider.get(), 0),
                mpuRepositoryHolder = SecondaryRepositoryHolder(viewModelComponent.appComponent.matchRepositoryProvider.get(), 1),
                socialCrowdWisdomRepository = SecondaryRepositoryHolder(viewModelComponent.appComponent.matchRepositoryProvider.get(), 2),
                watchTvEpisodeRepository = ContentLoader(parentComponent.repositoryAccessProvider.get(), 0),
                popularVideoRepository = ContentLoader(parentComponent.repositoryAccessProvider.get(), 1),
                analyticsLogManager = parentComponent.analyticsTrackerProvider.get(),
                consentHelper = viewModelComponent.consentHelper(),
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                savedStateHandle = viewModelComponent.savedStateHandle,
                jobLauncher = parentComponent.jobLauncherProvider.get()
            )

            // openResultsScreenHandler here is an SsoLoginLauncher with 6, whereas branch 21
            // passes urlProvider() for the parameter of the same name.
            17 -> MatchesViewModel(
                multiRoleAdapter = viewModelComponent.settingsAdapter(),
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                environment = parentComponent.environment(),
                openUrlSecondaryHandler = viewModelComponent.secondaryLauncher(),
                openUrlAccountsSubPageHandler = viewModelComponent.accountLauncher(),
                openResultsScreenHandler = SsoLoginLauncher(viewModelComponent.appComponent.ssoUserRepositoryProvider.get(), 6),
                openUrlPrimaryHandler = viewModelComponent.primaryLauncher()
            )

            // Only this branch takes coroutineDispatchers; its DataStoreActions uses 0, the same
            // value as branch 19, each built as its own instance.
            18 -> MyTeamLatestTabNamViewModel(
                metaDataDataStore = DataStoreActions(viewModelComponent.appComponent.dataStoreRepositoryProvider.get(), 0),
                announcementDateHelper = viewModelComponent.consentHelper(),
                itemFetcher = viewModelComponent.itemFetcher(),
                coroutineDispatchers = parentComponent.coroutineDispatchersProvider.get(),
                analyticsTracker = parentComponent.analyticsTrackerProvider.get(),
                multiRoleAdapter = viewModelComponent.settingsAdapter(),
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                environment = parentComponent.environment()
            )

            // Takes the three launchers plus the fragment's consent helper and item fetcher, with
            // no coroutine scope or environment.
            19 -> MyTeamViewModel(
                context = parentComponent.applicationContextModule.applicationContext,
                announcementDateHelper = viewModelComponent.consentHelper(),
                openUrlSecondaryHandler = viewModelComponent.secondaryLauncher(),
                openUrlAccountsSubPageHandler = viewModelComponent.accountLauncher(),
                openUrlPrimaryHandler = viewModelComponent.primaryLauncher(),
                itemFetcher = viewModelComponent.itemFetcher(),
                metaDataDataStore = DataStoreActions(viewModelComponent.appComponent.dataStoreRepositoryProvider.get(), 0),
                analyticsTracker = parentComponent.analyticsTrackerProvider.get()
            )

            // DataStoreActions here uses 3, and the multi-role adapter is built as in branch 1.
            20 -> NotificationViewModel(
                multiRoleAdapter = MultiRoleAdapter(viewModelComponent.appComponent.notificationPermissionManagerProvider.get()),
                announcementDateHelper = viewModelComponent.consentHelper(),
                metaDataDataStore = DataStoreActions(viewModelComponent.appComponent.dataStoreRepositoryProvider.get(), 3),
                itemFetcher = viewModelComponent.itemFetcher(),
                analyticsTracker = parentComponent.analyticsTrackerProvider.get()
            )

            // Same dependencies as branch 17 except openResultsScreenHandler, which is the
            // parent's urlProvider() instead of an SsoLoginLauncher.
            21 -> PlayViewModel(
                multiRoleAdapter = viewModelComponent.settingsAdapter(),
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                environment = parentComponent.environment(),
                openUrlSecondaryHandler = viewModelComponent.secondaryLauncher(),
                openUrlAccountsSubPageHandler = viewModelComponent.accountLauncher(),
                openUrlPrimaryHandler = viewModelComponent.primaryLauncher(),
                openResultsScreenHandler = parentComponent.urlProvider()
            )

            22 -> PoolsTabNamViewModel(
                multiRoleAdapter = viewModelComponent.settingsAdapter(),
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                environment = parentComponent.environment()
            )

            // Needs only the session coroutines and the saved-state handle.
            23 -> PromoViewModel(
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                savedStateHandle = viewModelComponent.savedStateHandle
            )

            24 -> {
                // The application context is read before the view model exists so the content
                // lambda below can capture it.
                val context = parentComponent.applicationContextModule.applicationContext
                parentComponent.urlProvider()
                // Constructed with no arguments and given its state through also:
                // ScreenContentLambda needs the instance itself, so it can only be built after
                // construction, and also returns that same instance once updateState has run, so
                // the caller never receives it without state.
                MelvaRioViewModel().also {
                    it.updateState(ScreenContentLambda(15, it, context))
                }
            }

            // A different class with the same simple name, imported under an alias; it only reads
            // the saved-state handle.
            25 -> MelvaRioScreenViewModel(
                savedStateHandle = viewModelComponent.savedStateHandle
            )

            // The fragment's settings adapter is passed as cacheSizeManager, and DataStoreActions
            // uses 2.
            26 -> SplashNamViewModel(
                cacheSizeManager = viewModelComponent.settingsAdapter(),
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                environment = parentComponent.environment(),
                metaDataDataStore = DataStoreActions(viewModelComponent.appComponent.dataStoreRepositoryProvider.get(), 2),
                announcementDateHelper = viewModelComponent.consentHelper()
            )

            27 -> WatchTabFirstNamViewModel(
                multiRoleAdapter = viewModelComponent.settingsAdapter(),
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                environment = parentComponent.environment()
            )

            28 -> WatchTabSecondViewModel(
                multiRoleAdapter = viewModelComponent.settingsAdapter(),
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                environment = parentComponent.environment()
            )

            29 -> WatchTabThirdViewModel(
                multiRoleAdapter = viewModelComponent.settingsAdapter(),
                sessionCoroutines = parentComponent.sessionCoroutinesProvider.get(),
                environment = parentComponent.environment()
            )

            // Parameter names do not follow the argument sources: the primary, secondary and
            // account launchers go to useSecondarySession, sessionCoroutines and itemSource in
            // that order, so reordering either side moves values between parameters. The login
            // launcher uses 6, as in branches 15 and 17.
            30 -> WatchViewModel(
                useSecondarySession = viewModelComponent.primaryLauncher(),
                sessionCoroutines = viewModelComponent.secondaryLauncher(),
                itemSource = viewModelComponent.accountLauncher(),
                navigateToInsiderLanding = SsoLoginLauncher(viewModelComponent.appComponent.ssoUserRepositoryProvider.get(), 6)
            )

            else -> throw AssertionError(providerIndex)
        }
    }
}
