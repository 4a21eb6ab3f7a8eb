package app.webview

/**
 * What the controller asks of the WebView it drives; emitted on WebViewController.events and
 * applied by WebViewCommandCollector.
 */
enum class WebViewCommand {
    BACK,
    STOP_LOADING,
}
