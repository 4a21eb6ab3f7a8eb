/*
 * Two-argument lambda that calls ElevatedContent.clickableContent with its captured arguments and
 * the Composer it is invoked with.
 */
package ui

import androidx.compose.runtime.Composer
import app.dispatch.ComposerUtils
import functions.ComposableInvoker2
import kotlin.jvm.internal.Lambda

class ClickableContentLambda(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val backgroundColor: Long,
    private val changed: Int
) : Lambda<Any?>(2), ComposableInvoker2 {

    /**
     * composer1 must be a Composer; i is ignored. changed or 1 sets the lowest bit, so 6 becomes 7
     * before changedFlags.
     */
    override fun invoke(composer1: Any?, i: Any?): Unit {
        ElevatedContent.clickableContent(
            enabled,
            onClick,
            onLongClick,
            backgroundColor,
            composer1 as Composer,
            ComposerUtils.changedFlags(changed or 1)
        )
    }
}
