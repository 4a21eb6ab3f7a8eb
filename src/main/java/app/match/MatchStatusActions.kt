package app.match

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import app.entity.MatchStatus
import app.http.StatusUpdateAction
import app.theme.LocalAppColors
import coil.compose.AsyncImage
import com.telvidor.main.R

/** The match status rows, in the lowered form their restart lambda ([StatusUpdateAction]) calls. */
object MatchStatusActions {
    /** A switch, on when [checked], usable when [enabled]; a flip hands the new value to [onToggle]. */
    fun toggleRow(modifier: Modifier, checked: Boolean, enabled: Boolean, onToggle: Function1<*, *>, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(-1_722_094_135)
        callComposable(c) {
            @Suppress("UNCHECKED_CAST")
            Switch(checked = checked, onCheckedChange = { (onToggle as (Boolean) -> Any?)(it) }, modifier = modifier, enabled = enabled)
        }
        c.endRestartGroup()?.updateScope { next, _ ->
            StatusUpdateAction(modifier, checked, enabled, onToggle, changed).invoke(next, 0)
        }
    }

    /**
     * A live match's marker (in the theme's warning colour when [highlighted]) and, when
     * [showBroadcasters], the logos of the broadcasters at [broadcasterImageURLs].
     */
    fun matchStatusRow(highlighted: Boolean, matchStatus: MatchStatus, showBroadcasters: Boolean, broadcasterImageURLs: List<*>, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(-1_722_094_134)
        callComposable(c) {
            val colors = LocalAppColors.current
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (matchStatus == MatchStatus.LIVE) {
                    Text(stringResource(R.string.match_status_live), color = if (highlighted) colors.warning else colors.text)
                }
                if (showBroadcasters) {
                    broadcasterImageURLs.filterIsInstance<String>().forEach { AsyncImage(model = it, contentDescription = null, modifier = Modifier.height(16.dp)) }
                }
            }
        }
        c.endRestartGroup()?.updateScope { next, _ ->
            @Suppress("UNCHECKED_CAST")
            StatusUpdateAction(highlighted, matchStatus, showBroadcasters, broadcasterImageURLs as List<String>, changed).invoke(next, 0)
        }
    }
}
