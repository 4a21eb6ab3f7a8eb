// ui.PanelContent: material3's top app bars (androidx.compose.material3 1.3) under the name their
// decompiled restart lambdas (ui.PanelLambda, ui.DetailedPanelLambda) call: panel is TopAppBar (the
// scroll behaviour left out, as the lambda passes none), detailedPanel is MediumTopAppBar. Heights
// come as dp values; content comes as the runtime's composable lambdas.
package ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
object PanelContent {
    @JvmStatic fun panel(
        title: Any,
        modifier: Modifier,
        navigationIcon: Any,
        actions: Any,
        expandedHeight: Float,
        windowInsets: WindowInsets,
        colors: TopAppBarColors,
        composer: Composer,
        changed: Int,
    ) = callComposable(composer) {
        TopAppBar(
            title as @Composable () -> Unit,
            modifier,
            navigationIcon as @Composable () -> Unit,
            actions as @Composable RowScope.() -> Unit,
            expandedHeight.dp,
            windowInsets,
            colors,
        )
    }

    @JvmStatic fun detailedPanel(
        title: Any,
        modifier: Modifier,
        navigationIcon: Any,
        actions: Any,
        collapsedHeight: Float,
        expandedHeight: Float,
        windowInsets: WindowInsets,
        colors: TopAppBarColors,
        scrollBehavior: TopAppBarScrollBehavior?,
        composer: Composer,
        changed: Int,
    ) = callComposable(composer) {
        MediumTopAppBar(
            title as @Composable () -> Unit,
            modifier,
            navigationIcon as @Composable () -> Unit,
            actions as @Composable RowScope.() -> Unit,
            collapsedHeight.dp,
            expandedHeight.dp,
            windowInsets,
            colors,
            scrollBehavior,
        )
    }
}
