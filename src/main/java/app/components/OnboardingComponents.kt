/*
 * Wraps the onboarding's bell badge and crest header in Compose restart groups. Each public entry
 * opens a group, draws a private composable through callComposable, and on invalidation calls
 * itself again with bit 0 of its first flags argument set. CrestHeader takes the text colour as a
 * packed Long and the crest as a drawable id, with 0 meaning none for both.
 */
package app.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import app.theme.LocalAppColors

/** The onboarding steps' small composables, in the lowered form their restart lambdas call. */
object OnboardingComponents {
    /** The notifications step's badge: a bell on an accent-coloured disc, centred. */
    @JvmStatic
    fun ThemedBadge(composer: Composer, flags: Int) {
        val c = composer.startRestartGroup(-1_046_117_001)
        callComposable(c) { Badge() }
        // The badge has no inputs, so flags is the only thing carried into the restart.
        c.endRestartGroup()?.updateScope { next, _ -> ThemedBadge(next, flags or 1) }
    }

    /**
     * A step's header: the crest (drawable [index], none when 0) at [size] dp, then [title] and
     * [subtitle] centred, in [color] (packed; 0 takes the theme's text colour).
     */
    @JvmStatic
    fun TeamCrestHeader(size: Float, index: Int, title: String, subtitle: String, color: Long, composer: Composer, changed: Int, flags: Int) {
        val c = composer.startRestartGroup(-1_046_117_002)
        callComposable(c) { CrestHeader(size, index, title, subtitle, color) }
        // Only changed gets bit 0 set; flags is passed through as it came.
        c.endRestartGroup()?.updateScope { next, _ -> TeamCrestHeader(size, index, title, subtitle, color, next, changed or 1, flags) }
    }

    @Composable
    private fun Badge() {
        val colors = LocalAppColors.current
        Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
            Box(Modifier.size(72.dp).background(colors.accent, CircleShape), contentAlignment = Alignment.Center) {
                // The bell is drawn at half the disc's 72 dp and tinted with the theme's onAccent
                // colour over the accent fill.
                Icon(Icons.Filled.Notifications, contentDescription = null, tint = colors.onAccent, modifier = Modifier.size(36.dp))
            }
        }
    }

    @Composable
    private fun CrestHeader(size: Float, index: Int, title: String, subtitle: String, color: Long) {
        // A nonzero color is read as a packed Compose Color value; 0 means no colour was given, so
        // a packed value of exactly 0 can't be chosen.
        val textColor = if (color == 0L) LocalAppColors.current.text else Color(color.toULong())
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // 0 is Android's null resource id, so it is skipped rather than passed to
            // painterResource; size is the crest's width and height in dp.
            if (index != 0) Image(painterResource(index), contentDescription = null, modifier = Modifier.size(size.dp))
            Text(title, color = textColor, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
            Text(subtitle, color = textColor, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        }
    }
}
