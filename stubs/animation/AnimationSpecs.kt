// animation.AnimationSpecs: animation-core's tween, under the name the decompiled code calls it by
// (for its one kind of caller, Dp animations). defaults marks the parameters left at their
// defaults: 0 durationMillis, 1 delayMillis, 2 easing.
package animation

import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Dp

object AnimationSpecs {
    @JvmStatic fun tween(durationMillis: Int, delayMillis: Int, easing: Easing, defaults: Int): TweenSpec<Dp> {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        return tween(
            durationMillis = if (given(0)) durationMillis else AnimationConstants.DefaultDurationMillis,
            delayMillis = if (given(1)) delayMillis else 0,
            easing = if (given(2)) easing else FastOutSlowInEasing,
        )
    }
}
