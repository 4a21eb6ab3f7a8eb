// ui.layout.FlowRows: foundation-layout's FlowRow (androidx.compose.foundation.layout 1.7) in the
// form its decompiled restart lambda (ui.layout.ContentLambda) calls; the tree's own
// arrangements (HorizontalArrangement, VerticalArrangement) are handed to it as Compose's.
package ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable

/**
 * Runs FlowRow through callComposable with the given composer and ignores changed. Each tree
 * arrangement is wrapped in Compose's interface: its spacing() is read as dp, and the arrange
 * receiver's density is passed as its first argument.
 */
object FlowRows {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun render(
        modifier: Modifier,
        horizontalArrangement: HorizontalArrangement,
        verticalArrangement: VerticalArrangement,
        maxItemsInEachRow: Int,
        maxLines: Int,
        overflow: FlowRowOverflow,
        content: Function3<Any?, Any?, Any?, Any?>,
        composer: Composer,
        changed: Int,
    ) = callComposable(composer) {
        FlowRow(
            modifier,
            object : Arrangement.Horizontal {
                override val spacing = horizontalArrangement.spacing().dp
                override fun Density.arrange(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) =
                    horizontalArrangement.arrange(this, totalSize, sizes, layoutDirection, outPositions)
            },
            object : Arrangement.Vertical {
                override val spacing = verticalArrangement.spacing().dp
                override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) =
                    verticalArrangement.arrange(this, totalSize, sizes, outPositions)
            },
            maxItemsInEachRow,
            maxLines,
            overflow,
            content as @Composable FlowRowScope.() -> Unit,
        )
    }
}
