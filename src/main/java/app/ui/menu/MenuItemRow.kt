package app.ui.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable

/**
 * A row of the More menu: its icon, its label and, for rows that leave the app, a trailing icon;
 * the whole row takes the click. Called the lowered way (composer, changed flags, defaults mask);
 * bit 5 of the mask leaves [enabled] at its default, true; a restart runs [IconTextButtonLambda].
 */
object MenuItemRow {
    @JvmStatic fun menuRow(
        label: String,
        icon: Painter,
        onClick: Function0<*>,
        trailingIcon: Painter?,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val isEnabled = if (defaults and 32 != 0) true else enabled
        val c = composer.startRestartGroup(-1_930_671_214)
        callComposable(c) {
            val tint = LocalContentColor.current.let { if (isEnabled) it else it.copy(alpha = 0.38f) }
            Row(
                Modifier.fillMaxWidth().clickable(enabled = isEnabled) { onClick.invoke() }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(icon, contentDescription = null, Modifier.size(24.dp), tint = tint)
                Spacer(Modifier.width(16.dp))
                Text(label, Modifier.weight(1f), color = tint)
                if (trailingIcon != null) Icon(trailingIcon, contentDescription = null, Modifier.size(16.dp), tint = tint)
            }
        }
        c.endRestartGroup()?.updateScope { next, _ ->
            IconTextButtonLambda(label, icon, { onClick.invoke() }, trailingIcon, enabled, changed, defaults).invoke(next, 0)
        }
    }
}
