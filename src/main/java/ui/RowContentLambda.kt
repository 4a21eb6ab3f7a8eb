/*
 * Two-argument lambda that passes the same captured arguments, plus the Composer it is invoked
 * with, to either ActionRowContent.content or StateRowContent.content.
 */
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch.ComposerUtils
import functions.ComposableInvoker2
import kotlin.jvm.internal.Lambda

class RowContentLambda(
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val isEmpty: Boolean,
    private val action: Any?,
    private val changed: Int,
    // Selects which row composable is called and how action is typed.
    private val kind: Int
) : Lambda<Any?>(2), ComposableInvoker2 {

    override fun invoke(composer1: Any?, i: Any?): Unit {
        // Kind 0 requires action to be an ActionCallback, and any other kind requires a RowState.
        // A mismatch throws ClassCastException on invoke, not at construction, and both branches
        // pass changed or 1.
        when (kind) {
            0 -> ActionRowContent.content(
                enabled,
                modifier,
                isEmpty,
                action as ActionCallback,
                composer1 as Composer,
                ComposerUtils.changedFlags(changed or 1)
            )
            else -> StateRowContent.content(
                enabled,
                modifier,
                isEmpty,
                action as RowState,
                composer1 as Composer,
                ComposerUtils.changedFlags(changed or 1)
            )
        }
    }
}
