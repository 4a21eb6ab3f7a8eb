package melvario

import android.net.Uri
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.dispatch.WebViewState
import app.main.ScreenFactory
import app.webview.CustomWebChromeClient
import app.webview.CustomWebViewClient
import app.webview.CustomWebViewExtras
import app.webview.NavigationProvider
import app.webview.Url
import app.webview.WebViewLayout
import com.telvidor.main.common.base.webview.rwcWebViewscreen.MelvaRioViewModel
import session.SessionStore

/**
 * The web view graph of the host's navigation: [Root], whose screen is the [Main] route's page. Its
 * view model is built by the activity's factory (SessionStore's) with the route's arguments, as
 * the app's other screens' are; leaving the screen runs [onNavigateUp].
 */
fun NavGraphBuilder.melvaRioGraph(activity: ComponentActivity, onNavigateUp: () -> Unit) {
    navigation<Root>(startDestination = Main("")) {
        composable<Main> { entry ->
            val viewModel: MelvaRioViewModel = viewModel(
                entry,
                factory = SessionStore.viewModelFactory(activity, entry.defaultViewModelProviderFactory),
                extras = entry.defaultViewModelCreationExtras,
            )
            MelvaRioScreen(viewModel, onNavigateUp)
        }
    }
}

/**
 * The web view screen (ConfigLoader's webViewScreen is its lowered form, out of the build): the
 * route's page under a bar whose back button asks the view model to leave; the view model answers
 * with ScreenFactory.NavigateUp. A link the page follows loads in the same web view, and back goes
 * through the page's history first (WebViewLayout's back handler).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MelvaRioScreen(viewModel: MelvaRioViewModel, onNavigateUp: () -> Unit) {
    val uiState by viewModel.stateFlow.collectAsState()
    val url = (uiState as MelvaRioState).url
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event -> if (event == ScreenFactory.NavigateUp) onNavigateUp() }
    }
    val context = LocalContext.current
    val webView = remember {
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }
    }
    val state = remember(url) { WebViewState(Url(url, emptyMap())) }
    val origin = Uri.parse(url).let { "${it.scheme}://${it.authority}" }
    // With external redirection off, a sign-in link and any other link are both handed on below.
    val extras = remember(origin) { CustomWebViewExtras(false, true, true, null, origin, origin, true) }
    val navigationProvider = remember { NavigationProvider() }
    val client = remember { CustomWebViewClient() }
    val chromeClient = remember { CustomWebChromeClient() }
    Scaffold(
        topBar = {
            TopAppBar(
                // The screen's bar has no title (its lowered form builds it from an empty string).
                title = {},
                navigationIcon = {
                    IconButton(onClick = { viewModel.dispatch(MelvaRioAction.Default) }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            WebViewLayout(
                state = state,
                webView = webView,
                clientExtras = extras,
                navigationProvider = navigationProvider,
                onShouldOverride = { link -> state.content.value = link },
                onRedirect = { link -> state.content.value = Url(link, emptyMap()) },
                client = client,
                chromeClient = chromeClient,
            )
        }
    }
}
