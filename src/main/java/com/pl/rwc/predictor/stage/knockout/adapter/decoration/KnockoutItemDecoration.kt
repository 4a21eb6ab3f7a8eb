/*
 * Gives each row of a stage's list the spacing dimension at its left and right, and half of it
 * above and below.
 */
package com.pl.rwc.predictor.stage.knockout.adapter.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.R

/** Spaces a stage's rows apart: a margin around each row. */
class KnockoutItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val spacing = resources.getDimensionPixelSize(R.dimen.rwc_predictor_row_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The halves of two neighbouring rows add up to one full gap. With a spacing of 16 px,
        // that is 8 + 8 = 16 between rows and 16 at each side.
        outRect.set(spacing, spacing / 2, spacing, spacing / 2)
    }
}
