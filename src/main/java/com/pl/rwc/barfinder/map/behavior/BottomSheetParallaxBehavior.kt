/*
 * Moves a view up in step with a PlBottomSheetBehavior sheet. While the sheet's top is at or below
 * its anchor offset, the view is shifted by half of the sheet's visible height, so it trails the
 * sheet for a parallax effect.
 */
package com.pl.rwc.barfinder.map.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout

class BottomSheetParallaxBehavior<V>(
    context: Context,
    attrs: AttributeSet
) : CoordinatorLayout.Behavior<V>(context, attrs) where V : ViewGroup {

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: V,
        dependency: View
    ): Boolean {
        val params = dependency.layoutParams
        if (params is CoordinatorLayout.LayoutParams) {
            val behavior = params.behavior
            if (behavior is PlBottomSheetBehavior<*>
                && dependency.top >= behavior.getAnchorOffset(dependency)
            ) {
                val currentTop = dependency.top.toFloat()
                val parentHeight = parent.height.toFloat()
                // Parent 2000, sheet top 1600 gives translationY -200; above the anchor offset the
                // last value is kept.
                child.translationY = (currentTop - parentHeight) / 2
                return true
            }
        }
        return false
    }
}
