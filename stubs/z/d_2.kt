// z.d_2: Compose animation-core's AnimationSpec builders (of Float values: fades and placeholders) under their minified name, in the lowered
// form R8 left (a default mask last; RepeatMode unboxed to its ordinal + 1). Hands on to the library.
package z

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

object d_2 {
    /** tween(durationMillis, delayMillis, easing); bits 1, 2, 4 of [mask] take each one's default. */
    @JvmStatic
    fun r(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<Float> = tween(
        if (mask and 1 != 0) 300 else durationMillis,
        if (mask and 2 != 0) 0 else delayMillis,
        if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing,
    )

    /** infiniteRepeatable(animation, repeatMode); [repeatMode] 1 restarts, 2 reverses; bit 2 of [mask] defaults it. */
    @JvmStatic
    fun o(animation: DurationBasedAnimationSpec<Float>, repeatMode: Int, mask: Int): InfiniteRepeatableSpec<Float> =
        infiniteRepeatable(animation, if (mask and 2 == 0 && repeatMode == 2) RepeatMode.Reverse else RepeatMode.Restart)
}
