// transition.ClipSharedElementTransition, TransitionDirection: the clip player's shared-element
// transition (stories kit, inner layer, not in the tree): bounds moved over the given duration,
// decelerating when entering and accelerating when leaving.
package transition

import android.transition.ChangeBounds
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import clips.TransitionDuration

enum class TransitionDirection { ENTER, EXIT, REENTER }

class ClipSharedElementTransition(
    val view: View,
    val direction: TransitionDirection,
    duration: TransitionDuration,
) : ChangeBounds() {
    init {
        setDuration(duration.millis)
        interpolator = if (direction == TransitionDirection.ENTER) DecelerateInterpolator() else AccelerateInterpolator()
    }
}
