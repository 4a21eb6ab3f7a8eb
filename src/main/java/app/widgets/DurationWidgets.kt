/*
 * Shows a label followed by a formatted play time, in the lowered Compose form. durationLabel
 * opens a restart group, draws DurationLabel inside it and registers a lambda that draws it again
 * on recomposition.
 */
package app.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.composables.LabelledDurationComposable
import app.dispatch.callComposable
import app.theme.LocalAppColors
import com.pl.rwc.core.util.TimeFormatter

/** Duration composables of the widgets, in the lowered form their restart lambdas call. */
object DurationWidgets {
    /** [label] followed by [durationValue] (milliseconds) as a play time such as "1:05". */
    @JvmStatic
    fun durationLabel(label: String, durationValue: Long, composer: Composer, changed: Int) {
        // endRestartGroup returns null when nothing read inside the group needs recomposing, so no
        // scope is set.
        val c = composer.startRestartGroup(-1_046_116_305)
        callComposable(c) { DurationLabel(label, durationValue) }
        // The scope rebuilds LabelledDurationComposable with the same arguments and runs it with
        // the next composer.
        c.endRestartGroup()?.updateScope { next, _ -> LabelledDurationComposable(changed, label, durationValue).invoke(next, 0) }
    }

    @Composable
    private fun DurationLabel(label: String, durationValue: Long) {
        val colors = LocalAppColors.current
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(label, color = colors.textSecondary)
            Spacer(Modifier.width(4.dp))
            // toInt keeps only the low 32 bits, so durations above Int.MAX_VALUE milliseconds
            // (about 24.8 days) wrap before formatting.
            Text(TimeFormatter().format(durationValue.toInt()), color = colors.text)
        }
    }
}
