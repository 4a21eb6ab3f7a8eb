package app.toolbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import app.dispatch.callComposable

/**
 * A tab's label, the text slot app.match's ItemListContent gives each tab: [label] in [textStyle];
 * while the tab at [index] is the one [selectedIndex] holds, it sits on [shape] filled with
 * [selectedColor], the shape's outline made for the label's size with [density].
 */
class TabLabelContent(
    val index: Int,
    val selectedColor: Long,
    val textStyle: TextStyle,
    val label: String,
    val density: Density,
    val selectedIndex: MutableIntState,
    val shape: Shape,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        callComposable(composer) {
            val selected = index == selectedIndex.intValue
            val highlight = Modifier.drawBehind {
                if (selected) drawOutline(shape.createOutline(size, layoutDirection, this@TabLabelContent.density), Color(selectedColor.toULong()))
            }
            Text(label, highlight, style = textStyle)
        }
        return Unit
    }
}
