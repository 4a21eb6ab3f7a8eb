package com.pl.rwc.core.navigation

import android.net.Uri
import javax.inject.Inject

/**
 * Turns an app link (scheme://<tab>) into the bottom-navigation tab that shows it. [destinations]
 * maps each tab's host name to its destination id; a link to no known tab opens nothing.
 */
class DeepLinkDispatcher @Inject constructor(
    private val destinations: Map<String, Int>,
) {

    fun dispatch(action: String, uri: Uri, onDestination: (Int) -> Unit) {
        val host = uri.host?.lowercase() ?: return
        destinations[host]?.let(onDestination)
    }
}
