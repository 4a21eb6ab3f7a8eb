/*
 * Wraps four match-centre composables in Compose restart groups. Each public entry opens a group,
 * draws a private composable through callComposable, and registers a restart lambda that redraws
 * it with the same arguments when the group is invalidated. The two pool tables share one private
 * body, PoolTable, and differ only in the type they hand to TournamentPoolList. So primaryTable
 * and secondaryTable must keep that type equal to the one given to SwitchedComposable. TimedTitle
 * holds the only local state: an expiry flag that a keyed effect sets once the timeout has passed.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.composables.LabelledFlagComposable
import app.composables.SwitchedComposable
import app.composables.TimedTitleComposable
import app.composables.TournamentPoolList
import app.dispatch.callComposable
import app.theme.LocalAppColors
import kotlinx.coroutines.delay
import matchdata.TableInfo

/** Small match-centre composables, in the lowered form their restart lambdas call. */
object MatchComponents {
    /** A label after a round marker, filled in the accent colour when [enabled], else muted. */
    @JvmStatic
    fun labelledFlag(label: String, enabled: Boolean, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(-1_046_116_301)
        callComposable(c) { LabelledFlag(label, enabled) }
        // LabelledFlagComposable takes changed first, then label and enabled, so its argument
        // order differs from this function's.
        c.endRestartGroup()?.updateScope { next, _ -> LabelledFlagComposable(changed, label, enabled).invoke(next, 0) }
    }

    /**
     * [title], followed by [count] in brackets when there is one, shown while [visible] and hidden
     * once [timeoutMillis] have passed (none when it is 0 or less).
     */
    @JvmStatic
    fun timedTitle(timeoutMillis: Long, visible: Boolean, count: Int, title: String, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(-1_046_116_302)
        callComposable(c) { TimedTitle(timeoutMillis, visible, count, title) }
        c.endRestartGroup()?.updateScope { next, _ ->
            TimedTitleComposable(timeoutMillis, visible, count, title, changed).invoke(next, 0)
        }
    }

    /** The pool's short table: position, team and its next opponent ([TournamentPoolList] type 0). */
    @JvmStatic
    fun primaryTable(state: TableInfo, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(-1_046_116_303)
        callComposable(c) { PoolTable(state, 0) }
        // This 0 must match the type given to PoolTable above, or a restart would redraw the other
        // table.
        c.endRestartGroup()?.updateScope { next, _ -> SwitchedComposable(state, changed, 0).invoke(next, 0) }
    }

    /** The pool's full standings table ([TournamentPoolList] type 1). */
    @JvmStatic
    fun secondaryTable(state: TableInfo, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(-1_046_116_304)
        callComposable(c) { PoolTable(state, 1) }
        c.endRestartGroup()?.updateScope { next, _ -> SwitchedComposable(state, changed, 1).invoke(next, 0) }
    }

    @Composable
    private fun PoolTable(state: TableInfo, type: Int) {
        val context = LocalContext.current
        // TournamentPoolList builds the lazy list's items from state, the composition's context
        // and type: 0 for the short table, 1 for the full standings.
        LazyColumn(content = TournamentPoolList(state, context, type))
    }

    @Composable
    private fun LabelledFlag(label: String, enabled: Boolean) {
        val colors = LocalAppColors.current
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(8.dp).background(if (enabled) colors.accent else colors.subtle, CircleShape))
            Spacer(Modifier.width(4.dp))
            Text(label, color = if (enabled) colors.text else colors.textSecondary)
        }
    }

    @Composable
    private fun TimedTitle(timeoutMillis: Long, visible: Boolean, count: Int, title: String) {
        // Keyed on both inputs, so a new timeout or a change of visibility resets expired to
        // false; hiding the title and showing it again starts a fresh countdown.
        var expired by remember(timeoutMillis, visible) { mutableStateOf(false) }
        if (visible && timeoutMillis > 0) {
            // Keyed on timeoutMillis only, so the delay restarts when the timeout changes, and
            // leaving this branch (visible false) cancels it. With 3000, the title shows for three
            // seconds, then expired flips and the title disappears.
            LaunchedEffect(timeoutMillis) {
                delay(timeoutMillis)
                expired = true
            }
        }
        if (visible && !expired) {
            // A count of 3 with the title "Goals" gives "Goals (3)"; a count of 0 or less shows
            // the title alone.
            Text(if (count > 0) "$title ($count)" else title, color = LocalAppColors.current.title)
        }
    }
}
