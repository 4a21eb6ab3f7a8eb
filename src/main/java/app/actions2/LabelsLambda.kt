/*
 * Captures a modifier, tag, label list, optional Int and change flags, and replays one of three
 * composable calls with them when invoked; kind is fixed at construction and selects the call.
 */
package app.actions2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.chips.ChipRenderer
import functions.ComposableInvoker2
import app.encoding.AbstractValueEncoder
import app.teams.TeamGridEncoder

class LabelsLambda(private val modifier: Modifier, private val tag: String, private val labels: List<*>, private val extra: Int?, private val changed: Int, private val kind: Int) : ComposableInvoker2 {
    // Re-invokes the composable picked by kind with the given composer.
    override fun invoke(composer: Any?, changed2: Any?): Any? {
        // The changed2 argument is ignored: the stored flags are used with their lowest bit set,
        // which Compose reads as forcing the call to run again.
        when (kind) {
            0 -> AbstractValueEncoder.MomentsWidgetGrid(modifier, tag, labels, extra, composer as Composer, updateChangedFlags(changed or 1))
            1 -> TeamGridEncoder.TeamGridRow(modifier, tag, labels, extra, composer as Composer, updateChangedFlags(changed or 1))
            else -> ChipRenderer.LabelChips(modifier, tag, labels, extra, composer as Composer, updateChangedFlags(changed or 1))
        }
        return Unit
    }
}
