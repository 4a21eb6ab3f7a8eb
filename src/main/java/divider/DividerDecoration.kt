/*
 * Draws a one-pixel line in the divider colour along the bottom edge of each laid-out child except
 * the last one.
 */
package divider

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R

/** Draws a hairline under each of a list's items but the last. */
class DividerDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The colour is looked up from the list's context on every draw.
        paint.color = parent.context.getColor(R.color.rwc_predictor_divider)
        // The range childCount - 1 skips the last visible child, not the adapter's last item. With
        // one or no children the range is empty and nothing is drawn.
        for (index in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(index)
            canvas.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), child.bottom + 1f, paint)
        }
    }
}
