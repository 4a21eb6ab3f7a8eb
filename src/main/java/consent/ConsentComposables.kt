package consent

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dispatch.callComposable
import settings.ConsentSettings

/** The consent row, in the lowered form its restart lambda (app.widgets.WidgetRowInvoker) calls. */
object ConsentComposables {
    /** A row with a switch showing whether the [settings] are active, usable when [enabled]. */
    @JvmStatic
    fun ConsentRow(modifier: Modifier, settings: ConsentSettings, enabled: Boolean, composer: Composer, changed: Int, defaults: Int) {
        val c = composer.startRestartGroup(-1_046_118_003)
        callComposable(c) {
            Row(modifier, verticalAlignment = Alignment.CenterVertically) {
                Switch(checked = settings.active, onCheckedChange = null, enabled = enabled)
            }
        }
        c.endRestartGroup()?.updateScope { next, _ -> ConsentRow(modifier, settings, enabled, next, changed or 1, defaults) }
    }
}
