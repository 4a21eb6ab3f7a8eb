/*
 * Shows the no-internet prompt whenever the reported availability is false; every kind value takes
 * the same branch, and a true value does nothing.
 */
package app.stories.player

import android.content.Context
import app.navigation2.promptNoInternetConnection

class NetworkStateCallback(
    private val context: Context,
    private val kind: Int
) : Function1<Boolean, kotlin.Unit> {
    override fun invoke(available: Boolean) {
        when (kind) {
            0 -> if (!available) promptNoInternetConnection(context)
            1 -> if (!available) promptNoInternetConnection(context)
            else -> if (!available) promptNoInternetConnection(context)
        }
    }
}
