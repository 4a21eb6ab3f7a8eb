/*
 * Draws one switch row inside a restart group whose restart lambda calls this same function again
 * with the same arguments and bit 0 of changed set.
 */
package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import app.theme.LocalAppColors

/**
 * One notification setting of the onboarding: [title] over [message], and a switch showing
 * [checked]; a tap on the row or the switch calls [onClick]. Lowered, as the step's list calls it.
 */
fun NotificationToggleItem(title: String, message: String, checked: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(-1_046_117_003)
    callComposable(c) { ToggleItem(title, message, checked, onClick) }
    c.endRestartGroup()?.updateScope { next, _ -> NotificationToggleItem(title, message, checked, onClick, next, changed or 1) }
}

@Composable
private fun ToggleItem(title: String, message: String, checked: Boolean, onClick: Function0<*>) {
    val colors = LocalAppColors.current
    // clickable comes before padding, so the padded area is tappable too.
    Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the text take the row's free width and pushes the switch to the end.
        Column(Modifier.weight(1f)) {
            Text(title, color = colors.text, style = MaterialTheme.typography.titleMedium)
            Text(message, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
        }
        // The switch's new value is ignored and onClick gets no argument, so the switch only shows
        // checked; the caller must flip its own state and pass the new value back, or the switch
        // snaps back.
        Switch(checked = checked, onCheckedChange = { onClick() })
    }
}
