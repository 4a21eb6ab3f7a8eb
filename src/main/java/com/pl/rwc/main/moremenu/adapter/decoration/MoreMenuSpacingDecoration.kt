/*
 * Puts a fixed gap below every item of the menu, the last one included.
 */
package com.pl.rwc.main.moremenu.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject

/** Space between the more menu's groups. */
class MoreMenuSpacingDecoration @Inject constructor() : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The dp value is scaled by screen density and truncated. For example, a density of 2.0
        // gives 32 px, and 1.5 gives 24 px.
        outRect.bottom = (SPACING_DP * view.resources.displayMetrics.density).toInt()
    }

    private companion object {
        const val SPACING_DP = 16
    }
}
