package extensions

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** Sets one edge constraint of a ConstraintLayout child in its layout params and lays it out again. */
private inline fun View.updateConstraint(change: ConstraintLayout.LayoutParams.() -> Unit) {
    val params = layoutParams as? ConstraintLayout.LayoutParams ?: return
    params.change()
    layoutParams = params
}

fun View.setTopToTop(id: Int) = updateConstraint { topToTop = id }

fun View.setStartToStart(id: Int) = updateConstraint { startToStart = id }

fun View.setBottomToTop(id: Int) = updateConstraint { bottomToTop = id }

fun View.setBottomToBottom(id: Int) = updateConstraint { bottomToBottom = id }
