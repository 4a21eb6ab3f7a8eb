package app.flags

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

/**
 * A team's flag in the match header: a round badge with the first letters of the team's name,
 * ringed in the accent colour for the selected (favourite) team; the empty team shows the badge
 * without letters.
 */
@Composable
fun TeamFlag(name: String, modifier: Modifier = Modifier, selected: Boolean, isEmpty: Boolean) {
    val colors = LocalAppColors.current
    val ring = if (selected) modifier.border(2.dp, colors.accent, CircleShape) else modifier
    Box(ring.clip(CircleShape).background(colors.surfaceMuted), contentAlignment = Alignment.Center) {
        if (!isEmpty) {
            Text(flagLetters(name), color = colors.onSurfaceMuted)
        }
    }
}

/** The first letter of each of the name's first three words, upper case. */
internal fun flagLetters(name: String): String =
    name.split(' ').filter { it.isNotEmpty() }.take(3).joinToString("") { it.first().uppercase() }
