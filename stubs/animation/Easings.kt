// animation.Easings: animation-core's standard easing (FastOutSlowInEasing), under the names the
// decompiled code reads it by.
package animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

object Easings {
    @JvmField val standard: Easing = FastOutSlowInEasing
    @JvmField val STANDARD: Easing = FastOutSlowInEasing
}
