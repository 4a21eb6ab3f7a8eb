/*
 * Draws a divider along the bottom of every attached row except the last. It uses the divider
 * colour and is one dp thick. Drawing happens in onDraw, beneath the rows, and takes no space from
 * them.
 */
package com.pl.rwc.predictor.stage.pools.adapter.decoration

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R

/** A thin line under each row of a stage's list but the last. */
class PoolItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = ResourcesCompat.getColor(resources, R.color.rwc_predictor_divider, null)
        // density pixels make one dp: for example, 3 px on a screen with density 3.
        strokeWidth = resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // childCount - 1 skips the bottom-most attached child, which need not be the adapter's
        // last item. With 0 or 1 children the range is empty.
        for (index in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(index)
            canvas.drawLine(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), child.bottom.toFloat(), paint)
        }
    }
}
