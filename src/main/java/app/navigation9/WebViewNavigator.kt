package app.navigation9

import melvario.Main

/**
 * Opens an address in the app's web view screen: the web view graph's [Main] route on the
 * navigator's root controller (the host's graph, [MainNavHost]).
 */
class WebViewNavigator(private val navigator: Navigator) {

    fun open(url: String) {
        navigator.root()?.navigate(Main(url))
    }

    /** The same as [open]: the screen loads the address it is opened on. */
    fun loadUrl(url: String) = open(url)
}
