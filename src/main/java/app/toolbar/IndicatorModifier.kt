/*
 * Builds an animated tab indicator modifier. For the given target width and tab position it
 * animates both the indicator width and its horizontal offset with a 250 ms tween on the standard
 * easing. It then chains the incoming modifier through layout helpers with a fraction of 1.0f,
 * bottom-start alignment, the animated offset and the animated width. The two kinds run the same
 * steps inside replace groups with different keys. Each startReplaceGroup must be matched by
 * endReplaceGroup before the modifier is returned.
 */
package app.toolbar

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import animation.AnimationSpecs
import animation.DpAnimations
import animation.Easings
import app.dispatch.ComposerImpl
import ui.Alignments

class IndicatorModifier(val width: Float, val tabPosition: TabPosition, val kind: Int) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(modifierArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (kind) {
            0 -> {
                val modifier = modifierArg as Modifier
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(89393915)
                val easing = Easings.standard
                val spec = AnimationSpecs.tween(250, 0, easing, 2)
                // animate yields a state holding a Dp; value.value below reads its current float,
                // which moves toward width over 250 ms whenever width changes.
                val animated = DpAnimations.animate(width, spec, composerImpl, 0)

                // Centre the indicator under the tab: left + (tabWidth - indicatorWidth) / 2
                val left = tabPosition.left.value
                // Example: left 10, tab width 100 and indicator width 40 give (100 + 10 + 10 - 40)
                // / 2 = 40, which equals 10 + (100 - 40) / 2.
                val offset = (tabPosition.width.value + left + left - width) / 2
                val animationSpec = AnimationSpecs.tween(250, 0, easing, 2)
                val animated2 = DpAnimations.animate(offset, animationSpec, composerImpl, 0)
                val obj = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val bottomStart = Alignments.bottomStart
                val alignMod = androidx.compose.foundation.layout.c_2.o(obj, bottomStart, 2)
                val offsetMod = androidx.compose.foundation.layout.a_2.h(alignMod, animated2.value.value)
                val fillMod = androidx.compose.foundation.layout.c_2.l(offsetMod, animated.value.value)
                // endReplaceGroup must run before the return; returning between start and end
                // would leave the group open.
                composerImpl.endReplaceGroup()
                return fillMod
            }
            else -> {
                val modifier = modifierArg as Modifier
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-1415769769)
                val easing = Easings.standard
                val spec = AnimationSpecs.tween(250, 0, easing, 2)
                val animated = DpAnimations.animate(width, spec, composerImpl, 0)

                val left = tabPosition.left.value
                val offset = (tabPosition.width.value + left + left - width) / 2
                val animationSpec = AnimationSpecs.tween(250, 0, easing, 2)
                val animated2 = DpAnimations.animate(offset, animationSpec, composerImpl, 0)
                val obj = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val bottomStart = Alignments.bottomStart
                val alignModifier = androidx.compose.foundation.layout.c_2.o(obj, bottomStart, 2)
                val offsetModifier = androidx.compose.foundation.layout.a_2.h(alignModifier, animated2.value.value)
                val fillModifier = androidx.compose.foundation.layout.c_2.l(offsetModifier, animated.value.value)
                composerImpl.endReplaceGroup()
                return fillModifier
            }
        }
    }
}
