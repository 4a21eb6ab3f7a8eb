/*
 * Composable lambda that casts its arguments to a Modifier and a ComposerImpl and, inside one
 * replace group, returns that Modifier passed through a layout helper with 1.78f.
 */
package app.exclusive

import androidx.compose.ui.Modifier
import app.dispatch.ComposerImpl

object AspectRatioLayout : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? {
        val input = modifier as Modifier
        val composerImpl = composer as ComposerImpl
        (changed as Number).toInt()
        composerImpl.startReplaceGroup(1840956306)
        val result = androidx.compose.foundation.layout.a_2.d(input, 1.78f)
        composerImpl.endReplaceGroup()
        return result
    }
}
