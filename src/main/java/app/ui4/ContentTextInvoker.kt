/*
 * Re-runs AppContextHolder.ContentText with the text, two lists, two booleans and the start and
 * end times captured at construction. changedFlags gets bit 0 set and goes through
 * updateChangedFlags, changedFlags2 passes unchanged, and invoke's changed argument is ignored.
 */
package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.cardviews.AppContextHolder

class ContentTextInvoker(val modifier: Modifier, val text: String, val items: List<*>, val extras: List<*>, val enabled: Boolean, val selected: Boolean, val startTime: Long, val endTime: Long, val changedFlags: Int, val changedFlags2: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        AppContextHolder.ContentText(modifier, text, items, extras, enabled, selected, startTime, endTime, composer, updatedFlags, changedFlags2)
        return Unit
    }
}
