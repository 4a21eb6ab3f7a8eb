package app.labels.wide

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.labels.LabelsColumn

/**
 * The labels block across the width [modifier] gives it: the first [limit] of [labels]. The image
 * at [imageUrl] is drawn above it by the caller, so the block does not draw it again.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun WideLabels(modifier: Modifier, imageUrl: String, labels: List<String>, limit: Int?) {
    LabelsColumn(modifier, labels, limit)
}
