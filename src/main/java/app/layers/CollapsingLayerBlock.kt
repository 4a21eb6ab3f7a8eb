package app.layers

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The graphics layer of a collapsing app bar's content: it fades out as [tabState] collapses and
 * is clipped to corners of [cornerRadius] pixels. [kind] is the case of the merged lambda its
 * callers pass (2).
 */
@OptIn(ExperimentalMaterial3Api::class)
class CollapsingLayerBlock(
    private val tabState: TopAppBarState,
    private val cornerRadius: Float,
    private val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = 1f - tabState.collapsedFraction
        scope.shape = RoundedCornerShape(cornerRadius)
        scope.clip = true
    }
}
