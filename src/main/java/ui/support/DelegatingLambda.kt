/*
 * A two-argument composable lambda that passes its flag, its content and the first argument as
 * Composer to AppUtils.BackPressHandler; the second argument is not read.
 */
package ui.support

import androidx.compose.runtime.Composer
import app.utils2.AppUtils
import functions.ComposableInvoker2
import kotlin.jvm.internal.Lambda

class DelegatingLambda(
    private val flag: Boolean,
    private val content: ComposableInvoker2,
    index: Int,
) : Lambda<Any?>(2), ComposableInvoker2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        AppUtils.BackPressHandler(flag, content, p1 as Composer, 1)
        return Unit
    }
}
