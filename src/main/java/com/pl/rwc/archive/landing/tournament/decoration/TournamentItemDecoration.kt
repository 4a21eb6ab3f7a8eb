/*
 * Draws a one-pixel line along the bottom edge of each visible row except the last one.
 */
package com.pl.rwc.archive.landing.tournament.decoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/** A hairline between the tournaments' rows. */
class TournamentItemDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = 0x1F000000 }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The loop stops before the last attached child, so with zero or one child nothing is
        // drawn; the line lies inside the child's bounds, so no item offsets are needed.
        for (index in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(index)
            canvas.drawRect(child.left.toFloat(), child.bottom - 1f, child.right.toFloat(), child.bottom.toFloat(), paint)
        }
    }
}
