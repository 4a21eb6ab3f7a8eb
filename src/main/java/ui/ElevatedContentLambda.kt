/*
 * Two-argument lambda that calls ElevatedContent.content with its six captured arguments and the
 * Composer it is invoked with.
 */
package ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.dispatch.ComposerUtils
import functions.ComposableInvoker2
import kotlin.jvm.internal.Lambda

class ElevatedContentLambda(
    private val composable: ComposableLambda,
    private val modifier: Modifier,
    private val shape: CompositionContext,
    private val enabled: Boolean,
    private val elevation: Long,
    private val content: ComposableLambda,
    // Not read: the changed flags passed on below are fixed.
    changed: Int
) : Lambda<Any?>(2), ComposableInvoker2 {

    /**
     * composer1 must be a Composer or the cast throws; i is ignored. Because the flags do not
     * depend on any field, repeated invocations reproduce the same call.
     */
    override fun invoke(composer1: Any?, i: Any?): Unit {
        ElevatedContent.content(
            composable,
            modifier,
            shape,
            enabled,
            elevation,
            content,
            composer1 as Composer,
            ComposerUtils.changedFlags(199687)
        )
    }
}
