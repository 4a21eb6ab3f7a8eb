/*
 * A no-argument lambda whose behaviour depends on kind. It either enables or disables an
 * AppComponent, calls a function with the negated flag, or reports whether flag is set or progress
 * has passed halfway.
 */
package ui.support

import animation.ProgressHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class StateLambda(
    private val target: Any?,
    private val flag: Boolean,
    private val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * This constructor always selects kind 2, with the progress holder as the target.
     */
    constructor(flag: Boolean, state: ProgressHolder) : this(state, flag, 2)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as AppComponent).setEnabled(flag)
                Unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val fn = target as Function1<Any?, Any?>
                val newValue = !flag
                fn.invoke(newValue)
                Unit
            }

            else -> {
                // With flag false, a fraction of 0.6 yields true, but exactly 0.5 yields false.
                flag || (target as ProgressHolder).progress.fraction() > 0.5f
            }
        }
    }
}
