/*
 * Supplies two reusable constraint blocks for a Compose ConstraintLayout, chosen by kind. Both
 * link the element's top and start to the parent. The spread variant also links the end, and the
 * two differ in the first string they pass to o0_2.p.
 */
package app.ui5

import androidx.constraintlayout.compose.ConstrainScope
import com.google.android.gms.internal.measurement.o0_2

class ConstraintBlock2(private val kind: Int) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            0 -> {
                // WRAP
                val top = scope.top
                val parent = scope.parent
                top.linkTo(parent.top)
                scope.start.linkTo(parent.start)
                o0_2.p(null, "wrap", scope, null, "wrap")
            }
            else -> {
                // SPREAD
                val top = scope.top
                val parent = scope.parent
                top.linkTo(parent.top)
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
                o0_2.p(null, "spread", scope, null, "wrap")
            }
        }
    }

    companion object {
        /**
         * These are shared instances, so every caller reuses the same block instead of allocating
         * a new one.
         */
        @JvmField
        val WRAP: (ConstrainScope) -> Unit = ConstraintBlock2(0)

        @JvmField
        val SPREAD: (ConstrainScope) -> Unit = ConstraintBlock2(1)
    }
}
