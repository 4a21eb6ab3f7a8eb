/*
 * Draws a line along the bottom edge of every attached row except the last, beneath the rows.
 */
package com.pl.rwc.teams.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A hairline between the squad's rows. */
class SquadListDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = 0x1F000000 }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount - 1) {
            val child: View = parent.getChildAt(index)
            // A rectangle from bottom - 1 to bottom, so the line is one physical pixel tall at any
            // density and sits inside the row.
            canvas.drawRect(child.left.toFloat(), child.bottom - 1f, child.right.toFloat(), child.bottom.toFloat(), paint)
        }
    }
}
