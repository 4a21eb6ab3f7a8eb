/*
 * One function class whose kind picks one of three ConstrainScope blocks or an AnimatedContent
 * transition, and whose companion keeps one shared instance per kind so call sites can remember
 * one object instead of building a new lambda each pass. Kinds 0, 1 and any other value cast the
 * argument to ConstrainScope and return Unit; kind 2 casts it to AnimatedContentTransitionScope
 * and returns a ContentTransform. Passing the wrong argument type for a kind fails with a
 * ClassCastException at the cast.
 */
package app.video.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class ConstraintBlocks(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (this.kind) {
            0 -> {
                val constraintBlock = obj as ConstrainScope
                val parent = constraintBlock.parent
                constraintBlock.top.linkTo(parent.top)
                constraintBlock.start.linkTo(parent.start)
                constraintBlock.end.linkTo(parent.end)
                // Width fills the space between the parent's start and end, while height follows
                // the content because the bottom edge is left unlinked.
                constraintBlock.width = Dimension.fillToConstraints
                constraintBlock.height = Dimension.wrapContent
                return Unit
            }

            1 -> {
                val constraintBlock2 = obj as ConstrainScope
                val parent2 = constraintBlock2.parent
                constraintBlock2.top.linkTo(parent2.top)
                constraintBlock2.start.linkTo(parent2.start)
                constraintBlock2.end.linkTo(parent2.end)
                constraintBlock2.bottom.linkTo(parent2.bottom)
                constraintBlock2.width = Dimension.fillToConstraints
                // All four parent edges are linked but the height is a fixed 614 dp, so when the
                // parent is taller or shorter the block sits between the top and bottom links.
                constraintBlock2.height = Dimension.value(614.dp)
                return Unit
            }

            2 -> {
                obj as AnimatedContentTransitionScope<*>
                // New content fades in while old content fades out, both over 2000 ms, so the two
                // cross-fade.
                return fadeIn(tween(2000)) togetherWith fadeOut(tween(2000))
            }

            else -> {
                val constraintBlock3 = obj as ConstrainScope
                val parent3 = constraintBlock3.parent
                constraintBlock3.top.linkTo(parent3.top)
                constraintBlock3.start.linkTo(parent3.start)
                constraintBlock3.end.linkTo(parent3.end)
                constraintBlock3.bottom.linkTo(parent3.bottom)
                constraintBlock3.width = Dimension.fillToConstraints
                // Same edge links as kind 1, but the height matches the parent instead of a fixed
                // value.
                constraintBlock3.height = Dimension.matchParent
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val WRAP_SPREAD = ConstraintBlocks(0)

        @JvmField
        val SPREAD_FILL = ConstraintBlocks(1)

        @JvmField
        val ANIMATION_SPEC = ConstraintBlocks(2)

        @JvmField
        val PARENT_SPREAD = ConstraintBlocks(3)
    }
}
