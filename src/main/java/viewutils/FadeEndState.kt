package viewutils

import android.view.View
import android.view.animation.Interpolator
import app.navigation2.AnimationHelper

/** How a view faded out ends: [INVISIBLE] keeps its room, [HIDE] takes it away (GONE). */
enum class FadeEndState { INVISIBLE, HIDE }

/** [AnimationHelper.fade], with the view faded out ending as [endState] says. */
fun AnimationHelper.fade(view: View, visible: Boolean, duration: Long, interpolator: Interpolator?, endState: FadeEndState) {
    if (visible || endState == FadeEndState.INVISIBLE) return fade(view, visible, duration, interpolator)
    view.animate().cancel()
    view.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator)
        .withEndAction { view.visibility = View.GONE }.start()
}
