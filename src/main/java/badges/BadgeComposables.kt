package badges

import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch.callComposable

/** The widgets' badge, in the lowered form its restart lambda (app.widgets.ComposeInvoker) calls. */
object BadgeComposables {
    /** A Material badge in the theme's primary colour when [enabled], its outline colour when not. */
    @JvmStatic
    fun ThemedBadge(modifier: Modifier, enabled: Boolean, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(-1_046_118_001)
        callComposable(c) {
            Badge(modifier, containerColor = if (enabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline)
        }
        c.endRestartGroup()?.updateScope { next, _ -> ThemedBadge(modifier, enabled, next, changed or 1) }
    }
}
