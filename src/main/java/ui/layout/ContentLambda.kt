/*
 * A two-argument composable lambda that renders a flow row by passing its stored modifier,
 * arrangements, per-row item limit, line limit, overflow and content to FlowRows.render.
 */
package ui.layout

import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import functions.ComposableInvoker2
import kotlin.jvm.internal.Lambda

class ContentLambda(
    private val modifier: Modifier,
    private val horizontalArrangement: HorizontalArrangement,
    private val verticalArrangement: VerticalArrangement,
    private val maxItemsInEachRow: Int,
    private val maxLines: Int,
    private val overflow: FlowRowOverflow,
    private val content: Function3<Any?, Any?, Any?, Any?>,
    index: Int,
) : Lambda<Any?>(2), ComposableInvoker2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The first argument is cast to Composer and the second is not read, so the changed flags
        // come from updateChangedFlags applied to a fixed value.
        FlowRows.render(
            modifier,
            horizontalArrangement,
            verticalArrangement,
            maxItemsInEachRow,
            maxLines,
            overflow,
            content,
            p1 as Composer,
            updateChangedFlags(1572913),
        )
        return Unit
    }
}
