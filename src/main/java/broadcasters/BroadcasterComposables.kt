/*
 * Lays out broadcaster logo URLs in a Row spaced 8dp apart. When enableScroll is set the row
 * scrolls sideways; otherwise it uses the given modifier as is. The work sits inside a restart
 * group whose update scope reruns the same function with the same arguments when Compose needs to
 * recompose it.
 */
package broadcasters

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import coil.compose.AsyncImage

/** The broadcasters' logos, in the lowered form their restart lambda (app.widgets.WidgetRowInvoker) calls. */
object BroadcasterComposables {
    /** The broadcasters' [images] (URLs) in a row, scrolled sideways when [enableScroll]. */
    @JvmStatic
    fun BroadcasterImagesRow(images: List<String>, modifier: Modifier, enableScroll: Boolean, composer: Composer, changed: Int, defaults: Int) {
        // The restart group's integer key identifies this call site to the composer and must stay
        // unique among the app's groups.
        val c = composer.startRestartGroup(-1_046_118_002)
        callComposable(c) {
            // rememberScrollState is called only on the scrolling branch, so the scroll position
            // is remembered only while scrolling is enabled.
            val rowModifier = if (enableScroll) modifier.horizontalScroll(rememberScrollState()) else modifier
            Row(rowModifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each logo is 24dp tall, with its width left to the image. The null
                // contentDescription makes screen readers skip the logos.
                images.forEach { AsyncImage(model = it, contentDescription = null, modifier = Modifier.height(24.dp)) }
            }
        }
        // endRestartGroup returns null when there is nothing to restart. Otherwise the scope
        // reruns this function with the composer it is handed, the same arguments and the lowest
        // bit of changed set.
        c.endRestartGroup()?.updateScope { next, _ -> BroadcasterImagesRow(images, modifier, enableScroll, next, changed or 1, defaults) }
    }
}
