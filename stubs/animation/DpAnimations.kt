// animation.DpAnimations: animation-core's animateDpAsState, under the name the decompiled code
// calls it by (the target as a raw float of dp).
package animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import app.dispatch.callComposable

object DpAnimations {
    @JvmStatic fun animate(target: Float, spec: AnimationSpec<Dp>, composer: Composer, changed: Int): State<Dp> =
        callComposable(composer) { animateDpAsState(Dp(target), spec, label = "DpAnimation") }
}
