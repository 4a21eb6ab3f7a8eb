/*
 * Two-argument lambda that calls IconContent.content with its six captured arguments and the
 * Composer it is invoked with. Among those arguments, content is itself another
 * ComposableInvoker2.
 */
package ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.dispatch.ComposerUtils
import functions.ComposableInvoker2
import kotlin.jvm.internal.Lambda

class IconContentLambda(
    private val modifier: Modifier,
    private val iconSize: Long,
    private val color: Long,
    private val trailingIcon: ComposableLambda,
    private val content: ComposableInvoker2,
    private val colors: ComposableLambda,
    private val changed: Int
) : Lambda<Any?>(2), ComposableInvoker2 {

    /**
     * composer1 must be a Composer; i is ignored. changed or 1 keeps every caller bit and sets bit
     * 0, so 0 becomes 1.
     */
    override fun invoke(composer1: Any?, i: Any?): Unit {
        IconContent.content(
            modifier,
            iconSize,
            color,
            trailingIcon,
            content,
            colors,
            composer1 as Composer,
            ComposerUtils.changedFlags(changed or 1)
        )
    }
}
