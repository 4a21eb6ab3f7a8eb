/*
 * Holds one tab's arguments so its content can be drawn again later: each invoke passes them, with
 * the composer it receives, to ComposeHelpers.renderTab.
 */
package app.teamselection

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import tabs.ComposeHelpers

class ItemTabWidthsAction(
    val index: Int,
    val item: String,
    val tabId: Long,
    val position: Int,
    val tabWidths: SnapshotStateList<Dp>,
    val action: () -> Unit,
    changed: Int
): (Composer, Int) -> Unit {
    // Re-runs the tab content with the given composer when its scope recomposes
    override fun invoke(p1: Composer, p2: Int) {
        // The p2 value is not passed on; the changed flags come from a fixed constant run through
        // updateChangedFlags.
        ComposeHelpers.renderTab(
            index = index,
            item = item,
            tabId = tabId,
            position = position,
            tabWidths = tabWidths,
            action = action,
            p1,
            updateChangedFlags(24577)
        )
    }
}
