/*
 * A two-argument composable lambda that passes its flag, its content, its index and the first
 * argument as Composer to ComposeHelpers.BackHandler; the second argument is not read.
 */
package ui.support

import androidx.compose.runtime.Composer
import app.ui.compose2.ComposeHelpers
import functions.ComposableInvoker2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class WrappedContentLambda(
    private val flag: Boolean,
    private val content: Function0<*>,
    changed: Int,
    private val index: Int,
) : Lambda<Any?>(2), ComposableInvoker2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        ComposeHelpers.BackHandler(flag, content, p1 as Composer, 1, index)
        return Unit
    }
}
