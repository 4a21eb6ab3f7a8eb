/*
 * Holds the configuration flags, optional basic-auth credentials and base URLs read by the web
 * clients.
 */
package app.webview

internal data class CustomWebViewExtras(
    val useExternalRedirection: Boolean,
    val useInternalBackHandler: Boolean,
    val useInternalLoading: Boolean,
    val basicAuth: Pair<String, String>? = null,
    val baseUrl: String,
    val ssoBaseUrl: String,
    val enableCache: Boolean,
)
