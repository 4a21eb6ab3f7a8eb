/*
 * Stacks a Header above a Material 3 TopAppBar whose title slot holds GarreMexContentBlock, all
 * inside a column measured by LayoutMeasurePolicy. The same Boolean state drives both children:
 * Header receives its negation, while the content block reads its value. The bar has zeroed window
 * insets and is transparent whether scrolled or not, and the caller supplies its scroll behaviour.
 */
package app.dispatch4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.actions.ViewModelEventDispatcher

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GarreMexScreen(
    state: GarreMexState,
    onAction: ViewModelEventDispatcher,
    expandedHeight: Dp,
    scrollBehavior: ElevationOverlaySource,
    uiState: State<Boolean>,
    tabState: TopAppBarState,
    cornerRadius: Float
) {
    val measurePolicy = remember { LayoutMeasurePolicy }
    Column(modifier = Modifier.layout(measurePolicy)) {
        Header(state, !uiState.value, onAction)
        TopAppBar(
            title = {
                GarreMexContentBlock(tabState, cornerRadius, state, onAction, uiState)
            },
            expandedHeight = expandedHeight,
            windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                scrolledContainerColor = Color.Transparent
            ),
            scrollBehavior = scrollBehavior
        )
    }
}
