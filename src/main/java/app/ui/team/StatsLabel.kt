package app.ui.team

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import app.theme.LocalAppColors
import app.theme.LocalDimensions
import coil.compose.AsyncImage

/**
 * The stats widget's label block, in the lowered form its restart lambda ([StatsLabelContent])
 * calls; the same block as [teamLabel] of the other version: the image at [text] when [showImage]
 * is set and it is not empty, then the first [limit] of [labels] (all when null), across the full
 * width, or in a 190 dp column when [compact].
 */
fun statsLabel(
    text: String,
    labels: List<String>,
    limit: Int?,
    showImage: Boolean,
    compact: Boolean,
    composer: Composer,
    changed: Int,
) {
    val c = composer.startRestartGroup(-1_826_377_405)
    callComposable(c) { StatsLabelBody(text, labels, limit, showImage, compact) }
    c.endRestartGroup()?.updateScope { next, _ ->
        StatsLabelContent(text, labels, limit, showImage, compact, changed).invoke(next, 0)
    }
}

@Composable
private fun StatsLabelBody(text: String, labels: List<String>, limit: Int?, showImage: Boolean, compact: Boolean) {
    val dimensions = LocalDimensions.current
    Column {
        if (showImage && text.isNotEmpty()) {
            AsyncImage(model = text, contentDescription = null, modifier = Modifier.padding(dimensions.itemSpacing))
        }
        val padding = PaddingValues(top = dimensions.itemSpacing, bottom = dimensions.sectionSpacing)
        Column(
            if (compact) Modifier.width(190.dp).padding(padding) else Modifier.padding(padding).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(dimensions.itemSpacing),
        ) {
            labels.take(limit ?: labels.size).forEach { Text(it, color = LocalAppColors.current.text) }
        }
    }
}
