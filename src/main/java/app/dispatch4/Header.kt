package app.dispatch4

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.actions.ViewModelEventDispatcher
import app.theme.LocalAppColors
import com.telvidor.main.R

/**
 * The match centre's top row: a back button that sends [OnBackClicked], and, while the score block
 * below is [collapsed], the match in one line ("HOME 12 - 7 AWAY", the scores once there are two).
 */
@Composable
fun Header(state: GarreMexState, collapsed: Boolean, onAction: ViewModelEventDispatcher) {
    val colors = LocalAppColors.current
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { onAction(OnBackClicked.INSTANCE) }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.rwc_onboarding_back), tint = colors.icon)
        }
        val match = state.match
        if (collapsed && match != null && match.teams.size >= 2) {
            val score = if (match.scores.size >= 2) " ${match.scores[0]} - ${match.scores[1]} " else " v "
            Text(match.teams[0].abbr + score + match.teams[1].abbr, color = colors.title)
        }
    }
}

/**
 * The match centre's score block under the header, in [modifier]: the header row the app's host
 * draws for a match (`GarreMexContent`, kind 1) while [expanded].
 */
@Composable
fun Container(modifier: Modifier, state: GarreMexState, expanded: Boolean, onAction: ViewModelEventDispatcher) {
    androidx.compose.foundation.layout.Box(modifier, contentAlignment = Alignment.Center) {
        app.ui.host.GarreMexContent(state, 1, expanded).invoke(androidx.compose.runtime.currentComposer, 0)
    }
}
