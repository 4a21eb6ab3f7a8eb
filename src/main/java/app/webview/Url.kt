/*
 * Pairs a URL with extra HTTP headers to send when loading it.
 */
package app.webview

import androidx.compose.runtime.Stable

@Stable
data class Url(
    val url: String,
    val additionalHttpHeaders: Map<String, String>,
)
