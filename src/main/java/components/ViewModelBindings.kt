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
import com.telvidor.main.onboarding.screens.favoriteTeam.FavoriteTeamViewModel
import com.telvidor.main.onboarding.screens.followteams.FollowTeamsViewModel
import com.telvidor.main.onboarding.screens.notification.NotificationViewModel
import com.telvidor.main.play.screens.GameViewModel
import com.telvidor.main.watch.screens.WatchViewModel
import auth3.SsoLoginLauncher
import app.fetch.FetchRepository
import app.fetch.StatsRepository
import com.telvidor.main.match_centre.screens.GarreMexViewModel
import com.telvidor.main.buildlab.ui.screens.promo.PromoViewModel
import com.telvidor.main.buildlab.ui.widgets.featuredvideoplaylist.FeaturedVideoPlaylistViewModel
import dispatchers.DefaultDispatcherProvider
import java.util.Locale
import app.repositories.ItemFetcher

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
            WatchViewModel::class.java -> WatchViewModel(launcher(SIGN_IN), launcher(SIGN_IN), launcher(ACCOUNT), launcher(SIGN_IN))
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
            // The promo screen: its route's promo from the saved state.
            PromoViewModel::class.java -> PromoViewModel(DefaultDispatcherProvider(), extras.createSavedStateHandle())
            // The featured video playlist card: its countdown runs on the app's dispatchers.
            FeaturedVideoPlaylistViewModel::class.java -> FeaturedVideoPlaylistViewModel(DefaultDispatcherProvider())
            else -> return delegate.create(modelClass, extras)
        }
        return modelClass.cast(model)!!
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

    /** The event's teams, from the rugby API of the current environment. */
    private fun teams() = ItemFetcher(FetchRepository(graph.urlProvider().getRugbyApiUrl()), 0)

    private fun launcher(mode: Int) = SsoLoginLauncher(graph.ssoUserRepository(), mode)

    private companion object {
        /** SsoLoginLauncher's modes: the sign-up/sign-in policy, or the signed-in account's profile. */
        const val SIGN_IN = 0
        const val ACCOUNT = 1
    }
}
