package app.match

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
                val constrainScope = arg0 as k3.b_2
                val ref = first as k3.c_2
                val anchor: s9.e_2
                val target: k3.e_2
                // flag chooses which pair of edges is linked: f to the reference's e when set, d
                // to its c when clear.
                if (flag) {
                    anchor = constrainScope.f
                    target = ref.e
                } else {
                    anchor = constrainScope.d
                    target = ref.c
                }
                s9.e_2.H(anchor, target, 0.0f, 6)
                // This second link, between g and the f of second, is applied whichever way flag
                // is set.
                s9.c_2.H(constrainScope.g, (second as k3.c_2).f, 0.0f, 6)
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
