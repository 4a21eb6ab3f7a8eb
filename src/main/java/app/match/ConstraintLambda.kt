package app.match

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import app.actions.DeferredAction

/**
 * Variant 0 links a constrained element to another reference;
 * other variants forward a deferred action to an optional callback when enabled.
 */
class ConstraintLambda(
    val variant: Int,
    val first: Any?,
    val second: Any?,
    val flag: Boolean
) : Function1<Any?, Any?> {
    override fun invoke(arg0: Any?): Any? {
        when (variant) {
            0 -> {
                val constrainScope = arg0 as ConstrainScope
                val ref = first as ConstrainedLayoutReference
                val anchor: androidx.constraintlayout.compose.VerticalAnchorable
                val target: ConstraintLayoutBaseScope.VerticalAnchor
                // flag chooses which pair of edges is linked: end to the reference's end when set,
                // start to its start when clear.
                if (flag) {
                    anchor = constrainScope.end
                    target = ref.end
                } else {
                    anchor = constrainScope.start
                    target = ref.start
                }
                s9.e_2.H(anchor, target, 0.0f, 6)
                // This second link, between bottom and the bottom of second, is applied whichever way flag
                // is set.
                s9.c_2.H(constrainScope.bottom, (second as ConstrainedLayoutReference).bottom, 0.0f, 6)
                return Unit
            }
            else -> {
                // When flag is false, or when the callback is null, nothing happens and the call
                // returns Unit.
                if (flag) {
                    @Suppress("UNCHECKED_CAST")
                    val callback = first as Function4<Any?, Any?, Any?, Any?, Any?>?
                    if (callback != null) {
                        val action = second as DeferredAction
                        // The four fields of the action are passed to the callback in order.
                        callback(action.first, action.second, action.third, action.fourth)
                    }
                }
                return Unit
            }
        }
    }
}
