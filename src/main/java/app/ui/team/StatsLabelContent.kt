/*
 * Captures the arguments of a stats label call so the label can be composed later by invoking this
 * object as a (Composer, Int) function, which forwards them to statsLabel.
 */
package app.ui.team

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Redraws the stats label with the captured arguments.
class StatsLabelContent(
    val text: String,
    val labels: List<String>,
    val limit: Int?,
    val showImage: Boolean,
    val compact: Boolean,
    changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        statsLabel(text, labels, limit, showImage, compact, composer, updateChangedFlags(65))
    }
}
