package sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet's callback that hands each state the sheet settles in (BottomSheetBehavior's
 * STATE_* values) to [onStoryDragStateChanged]; the stories player's pager is such a sheet.
 */
abstract class SheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {

    abstract fun onViewAttached(view: View)

    abstract fun onStoryDragStateChanged(view: View, state: Int)

    override fun onStateChanged(bottomSheet: View, newState: Int) = onStoryDragStateChanged(bottomSheet, newState)

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
