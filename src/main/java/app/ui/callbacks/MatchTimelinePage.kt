package app.ui.callbacks

import android.net.Uri
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dispatch.WebViewState
import app.locals.UrlProviderLocal
import app.theme.isDarkTheme
import app.webview.CustomWebViewExtras
import app.webview.NavigationProvider
import app.webview.Url
import app.webview.WebViewLayout
import com.telvidor.main.common.base.webview.MelvaRioViewModel
import config.Environment
import java.util.Locale
import webviewscreen.WebViewState as WebViewModelState

/**
 * The match centre's timeline page, the readable form of app-b's
 * AbstractValueEncoder.MatchTimelineWebView (out of the build): the website's match-centre web
 * page of [matchId] at its #timeline anchor, in the theme's mode, with the "/2027" segment in Prod
 * only (as the menu's stats page), in a web view on the web view model the page's address keys;
 * the model's clients follow the page, and a link the page follows loads in the same web view.
 */
@Composable
fun MatchTimelinePage(matchId: String) {
    val urlProvider = UrlProviderLocal.local.current
    val language = android.support.v4.media.session.b_2.s0(Locale.getDefault()).a()
    val themeMode = if (isDarkTheme()) "dark" else "light"
    val prefix = if (urlProvider.environmentRepo.getEnvironment() == Environment.Prod) "/2027" else ""
    val url = "${urlProvider.getWebsiteBaseUrl()}$prefix/$language/webviews/match-centre/" +
        "${matchId.lowercase(Locale.ROOT)}?themeMode=$themeMode#timeline"
    val model = (viewModel<MelvaRioViewModel>(key = url).state as WebViewModelState)
    val context = LocalContext.current
    val webView = remember { WebView(context).apply { settings.javaScriptEnabled = true } }
    val state = remember(url) { WebViewState(Url(url, emptyMap())) }
    val origin = Uri.parse(url).let { "${it.scheme}://${it.authority}" }
    val extras = remember(origin) { CustomWebViewExtras(false, true, true, null, origin, origin, true) }
    WebViewLayout(
        state = state,
        webView = webView,
        clientExtras = extras,
        navigationProvider = remember { NavigationProvider() },
        onShouldOverride = { link -> state.content.value = link },
        onRedirect = { link -> state.content.value = Url(link, emptyMap()) },
        client = model.webViewClient,
        chromeClient = model.webChromeClient,
    )
}
