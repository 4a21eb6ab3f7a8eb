package app.navigation

import android.webkit.WebView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import navigation.Destination
import session.SessionStore
import action.ActionHandler
import app.article.GoToLogin
import app.article.GoToUrl
import app.common.NavigateToDetail
import app.common.OnClick
import app.content5.ContentItem
import app.content5.News
import app.content5.Playlist
import app.content5.Video2
import app.dispatch.callComposable
import app.locals.ActivityLocal
import app.locals.NavControllerLocal
import app.login.MainRoute as LoginRoute
import app.mainscreen.MainScreen
import app.navigation2.ScreenActionDispatcher
import app.navigation3.OnboardingScreens.stepViewModel
import app.navigation5.ListPlaylist
import app.promo2.Promo
import app.video3.BlVideo
import article.BlArticle
import articleview.ArticleLayout
import com.telvidor.main.R
import com.telvidor.main.buildlab.ui.screens.article.ArticleViewModel
import com.telvidor.main.buildlab.ui.screens.list.ListViewModel
import com.telvidor.main.buildlab.ui.screens.promo.PromoViewModel
import com.telvidor.main.buildlab.ui.screens.video.BlVideoPlayerScreen
import com.telvidor.main.buildlab.ui.screens.video.BlVideoViewModel
import com.telvidor.main.main.MainActivity
import com.telvidor.main.main.screens.MainNamViewModel
import com.telvidor.main.video_brightcove.BrightcoveVideoPlayerViewModel
import melvario.Main as WebViewRoute
import ui.events.OnBackClickedEvent

/**
 * The home graph's screens, which [NavScreenRenderer] draws for its six destinations (R8 merged
 * them into other classes: the root `bi.e_2.i`, the article `am.b_2.b`, the video `am.b_2.c`, the
 * promo `app.codeless.i_2.n`, the lists `app.support.util.t1_2.c`), in the lowered form it calls
 * (a view model or null for the default, composer, changed flags). Each screen's view model comes
 * from the activity's factory on the destination's back stack entry, and the root navigation
 * controller the host provides carries their ways out.
 */
object HomeScreens {

    /** The home graph's root: the main screen, with its tab bar and menu. */
    @JvmStatic
    fun root(model: MainNamViewModel?, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(-770_943_914)
        callComposable(c) {
            val activity = ActivityLocal.local.current as MainActivity
            if (model != null) MainScreen(activity, model) else MainScreen(activity)
        }
        c.endRestartGroup()?.updateScope { next, _ -> root(model, next, changed or 1) }
    }

    /** The article of the route ([BlArticle]). */
    @JvmStatic
    fun article(model: ArticleViewModel?, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(-1_298_298_625)
        callComposable(c) { ArticleScreen(model ?: stepViewModel(), NavControllerLocal.local.current) }
        c.endRestartGroup()?.updateScope { next, _ -> article(model, next, changed or 1) }
    }

    /** The video player of the route ([BlVideo]); back leaves it. */
    @JvmStatic
    fun video(viewModel: BlVideoViewModel?, playerViewModel: BrightcoveVideoPlayerViewModel?, composer: Composer, changed: Int, defaults: Int) {
        val c = composer.startRestartGroup(-1_691_297_570)
        callComposable(c) {
            val navController = NavControllerLocal.local.current
            BlVideoPlayerScreen({ navController.navigateUp() }, viewModel ?: videoViewModel(), playerViewModel ?: stepViewModel())
        }
        c.endRestartGroup()?.updateScope { next, _ -> video(viewModel, playerViewModel, next, changed or 1, defaults) }
    }

    /**
     * The player's view model, built by the activity's factory on the destination's store; it
     * reads its video as its own activity hands it over (IntentLauncher.openVideoPlayer): the
     * route under Destination's class name in the screen's arguments.
     */
    @Composable
    private fun videoViewModel(): BlVideoViewModel {
        val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
        val activity = ActivityLocal.local.current as ComponentActivity
        val extras = MutableCreationExtras(entry.defaultViewModelCreationExtras)
        extras[DEFAULT_ARGS_KEY] = bundleOf(Destination::class.java.name to entry.toRoute<BlVideo>())
        return viewModel(entry, factory = SessionStore.viewModelFactory(activity, entry.defaultViewModelProviderFactory), extras = extras)
    }

    /** The promo of the route ([Promo]). */
    @JvmStatic
    fun promo(model: PromoViewModel?, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(-2_084_296_515)
        callComposable(c) { PromoScreen(model ?: stepViewModel(), NavControllerLocal.local.current) }
        c.endRestartGroup()?.updateScope { next, _ -> promo(model, next, changed or 1) }
    }

    /** A content list: a playlist's ([ListPlaylist]) or the content of some tags (app.navigation5.ListTag). */
    @JvmStatic
    fun list(model: ListViewModel?, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(1_817_671_836)
        callComposable(c) { ListScreen(model ?: stepViewModel(), NavControllerLocal.local.current) }
        c.endRestartGroup()?.updateScope { next, _ -> list(model, next, changed or 1) }
    }

    /**
     * The article (articleview's ArticleLayout) under a back button; a link opens in the host's web
     * view, the login button the login graph.
     */
    @Composable
    fun ArticleScreen(viewModel: ArticleViewModel, navController: NavController) {
        val state by viewModel.stateFlow.collectAsState()
        LaunchedEffect(viewModel) {
            viewModel.events.collect { effect ->
                when (effect) {
                    is GoToUrl -> navController.navigate(WebViewRoute(effect.url))
                    GoToLogin -> navController.navigate(LoginRoute(true))
                }
            }
        }
        Column(Modifier.fillMaxSize()) {
            BackButton { navController.navigateUp() }
            Box(Modifier.weight(1f)) {
                ArticleLayout(state, ActionHandler { viewModel.dispatch(it) }, androidx.compose.runtime.currentComposer, 0)
            }
        }
    }

    /**
     * The promo's page in a web view (JavaScript and DOM storage on, torn down when it leaves, as
     * [ScreenActionDispatcher]'s indices 12 and 13 do), under a back button; the view model's
     * answer to back leaves the screen.
     */
    @Composable
    fun PromoScreen(viewModel: PromoViewModel, navController: NavController) {
        LaunchedEffect(viewModel) { viewModel.events.collect { navController.navigateUp() } }
        Column(Modifier.fillMaxSize()) {
            BackButton { viewModel.dispatch(OnBackClickedEvent.INSTANCE) }
            val url = viewModel.args.promoUrl
            AndroidView(
                factory = { context -> WebView(context).also { ScreenActionDispatcher(12).invoke(it) } },
                modifier = Modifier.weight(1f).fillMaxWidth(),
                update = { if (it.url != url) it.loadUrl(url) },
                onRelease = { ScreenActionDispatcher(13).invoke(it) },
            )
        }
    }

    /**
     * The list's content, a page at a time: the next page loads when the end comes into view while
     * more may follow; a spinner while loading, the error with a retry; an item opens its detail
     * (an article, a video, a playlist) in the home graph.
     */
    @Composable
    fun ListScreen(viewModel: ListViewModel, navController: NavController) {
        val state by viewModel.stateFlow.collectAsState()
        val more by viewModel.loadingFlow.collectAsState()
        val listState = rememberLazyListState()
        LaunchedEffect(viewModel) {
            viewModel.events.collect { event ->
                if (event is NavigateToDetail) detail(event.content)?.let { navController.navigate(it) }
            }
        }
        val atEnd by remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1 } }
        LaunchedEffect(atEnd, more, state.isLoading) {
            if (atEnd && more && !state.isLoading && state.data.isNotEmpty()) viewModel.loadNextPage()
        }
        val items = state.data.flatMap { it.items.filterIsInstance<ContentItem>() }
        Column(Modifier.fillMaxSize()) {
            BackButton { navController.navigateUp() }
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                when {
                    items.isEmpty() && state.isLoading -> CircularProgressIndicator()
                    items.isEmpty() && state.error != null -> TextButton(onClick = { viewModel.launchRefresh(isForceRefresh = true) }) {
                        Text(stringResource(R.string.retry))
                    }
                    else -> LazyColumn(Modifier.fillMaxSize(), listState) {
                        items(items) { item ->
                            Text(
                                item.title,
                                Modifier.fillMaxWidth().clickable { viewModel.dispatch(OnClick(item)) }.padding(16.dp),
                            )
                        }
                    }
                }
            }
        }
    }

    /** The home graph's destination of a list item: an article, a video, a playlist; none for others. */
    fun detail(content: ContentItem): Any? = when (content) {
        is News -> BlArticle(content.id)
        is Video2 -> BlVideo(content.id, null, content.tags)
        is Playlist -> ListPlaylist(content.id)
        else -> null
    }

    @Composable
    private fun BackButton(onBack: () -> Unit) {
        IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
    }
}
