package app.events

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import app.entity.MatchMetadata
import app.match.ComposableEventLambda
import app.theme.LocalAppColors

/**
 * The qualification mark of a pool table's position [index] under the event's [metadata] (the rule
 * of app.tables' PositionMarker): in the accent colour for the pool's direct qualification spots, in
 * the warning colour for its other qualification spots, none below them; re-run with the same
 * arguments by [ComposableEventLambda] (mode 1).
 */
fun MetadataEventCard(index: Int, metadata: MatchMetadata, composer: Composer, changed: Int) {
    val restart = composer.startRestartGroup(-1146790612)
    callComposable(restart) {
        val colors = LocalAppColors.current
        val color = when {
            index < metadata.numPoolsAutoQualificationSpots -> colors.accent
            index < metadata.numPoolsAutoQualificationSpots + metadata.numPoolsOtherQualificationSpots -> colors.warning
            else -> Color.Transparent
        }
        Box(Modifier.width(4.dp).height(40.dp).background(color))
    }
    @Suppress("UNCHECKED_CAST")
    restart.endRestartGroup()?.updateScope(ComposableEventLambda(index, metadata, changed) as (Composer, Int) -> Unit)
}
