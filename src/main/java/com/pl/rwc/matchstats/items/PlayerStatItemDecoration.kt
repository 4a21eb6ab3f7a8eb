/*
 * Draws a one-pixel light grey line along the bottom edge of each visible row, beneath the rows'
 * own drawing.
 */
package com.pl.rwc.matchstats.items

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/** A hairline below each row of the ranked players list. */
class PlayerStatItemDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.LTGRAY }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The line runs from bottom - 1 to bottom, inside the child's bounds, because this
            // decoration reserves no space.
            canvas.drawRect(child.left.toFloat(), child.bottom - 1f, child.right.toFloat(), child.bottom.toFloat(), paint)
        }
    }
}
