/*
 * Lays out the collapsing content of the app bar title: a full-size row centres a Container
 * vertically and gives it a CollapsingLayerBlock, built from the bar state and corner radius, as
 * its graphics layer. The Boolean state is read here, so any change to it recomposes this block.
 */
package app.dispatch4

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.actions.ViewModelEventDispatcher
import app.layers.CollapsingLayerBlock

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GarreMexContentBlock(
    tabState: TopAppBarState,
    cornerRadius: Float,
    state: GarreMexState,
    onAction: ViewModelEventDispatcher,
    uiState: State<Boolean>
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keyed on tabState and cornerRadius, so the same layer block is reused across
        // recompositions until either key changes; the literal 2 is passed through as given.
        val layerBlock = remember(tabState, cornerRadius) {
            CollapsingLayerBlock(tabState, cornerRadius, 2)
        }
        Container(
            Modifier
                .wrapContentHeight()
                .fillMaxSize()
                .graphicsLayer(layerBlock),
            state,
            uiState.value,
            onAction
        )
    }
}
