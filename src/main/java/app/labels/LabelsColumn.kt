package app.labels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppColors
import app.theme.LocalDimensions

/** The first [limit] of [labels] (all when null), one a line, spaced by the item spacing. */
@Composable
internal fun LabelsColumn(modifier: Modifier, labels: List<String>, limit: Int?) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.itemSpacing)) {
        labels.take(limit ?: labels.size).forEach { Text(it, color = LocalAppColors.current.text) }
    }
}
