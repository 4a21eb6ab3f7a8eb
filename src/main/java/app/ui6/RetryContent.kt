/*
 * Stores the arguments for RetryScreen.show and replays them as a two-argument composable call.
 * invoke casts the first argument to the Composer, ignores the second, and forwards everything
 * else unchanged.
 */
package app.ui6

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.retry.RetryScreen

class RetryContent(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val containerColor: Long,
    private val contentColor: Long,
    private val onRetry : () -> Unit,
    private val changedFlags : Int,
    private val onCloseDetail: Int
) : functions.ComposableInvoker2 {
    override operator fun invoke(v0: Any?, v1: Any?): Any? {
        val composer = v0 as Composer
        // The lowest bit is set on changedFlags before updateChangedFlags turns it into the flags
        // passed on.
        val flags = app.dispatch.ComposerUtils.updateChangedFlags(changedFlags or 1)
        RetryScreen.show(modifier, enabled, selected, containerColor, contentColor, onRetry, composer, flags, onCloseDetail)
        return Unit
    }
}
