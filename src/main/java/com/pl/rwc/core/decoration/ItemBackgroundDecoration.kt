/*
 * Draws a filled rectangle in the given colour under each child view the list currently holds,
 * before the rows themselves are drawn, so every row sits on its own card.
 */
package com.pl.rwc.core.decoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/** Paints a card background behind each row of a list. */
class ItemBackgroundDecoration(@ColorInt color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Top and bottom add translationY, so the card follows a row while an item animation
            // moves it up or down.
            c.drawRect(
                child.left.toFloat(), child.top + child.translationY,
                child.right.toFloat(), child.bottom + child.translationY, paint,
            )
        }
    }
}
