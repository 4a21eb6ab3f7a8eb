package app.labels.narrow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.labels.LabelsColumn

/**
 * The labels block in the narrow column [modifier] gives it (190 dp from teamLabel): the first
 * [limit] of [labels]. The image at [imageUrl] is drawn above it by the caller.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun NarrowLabels(modifier: Modifier, imageUrl: String, labels: List<String>, limit: Int?) {
    LabelsColumn(modifier, labels, limit)
}
