/*
 * Draws a light grey line along the bottom edge of every visible row, painted over the rows'
 * content.
 */
package dividers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/** A thin grey line under each row. */
class DividerDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.LTGRAY }

    /**
     * onDrawOver paints after the children are drawn, so the line stays on top of them.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // translationY is added so the line moves with a row while the row is animated.
            val y = child.bottom + child.translationY
            c.drawLine(child.left.toFloat(), y, child.right.toFloat(), y, paint)
        }
    }
}
