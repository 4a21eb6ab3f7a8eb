/*
 * Supplies reusable constraint lambdas for Compose ConstraintLayout. Each instance takes a
 * ConstrainScope and links its top, start, end and bottom edges to the matching parent edges. It
 * then passes the scope to a helper along with the string "parent" and a mode string. The integer
 * variant picks the branch through a when. The companion holds one shared instance per variant, so
 * callers can remember a stable object instead of building a new lambda on each pass.
 */
package app.ui4

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Implements Function1 directly, so an instance can be cast to ConstrainScope.() -> Unit and
 * handed to constrainAs. The variant is fixed at construction and read again on every call.
 */
class ConstraintBlocks(val variant: Int) : Function1<Any?, Any?> {

    // Every variant pins all four edges to the parent; variants 0 and 1 use "wrap", the others "spread"
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                // The receiver of the extension lambda arrives as p1. Any other argument type
                // fails here with ClassCastException.
                val scope = p1 as ConstrainScope
                val top = scope.top
                val parent = scope.parent
                top.linkTo(parent.top)
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
                scope.bottom.linkTo(parent.bottom)
                // Both null arguments and "parent" are the same in every branch. Only the final
                // mode string differs.
                com.google.android.gms.internal.measurement.o0_2.p(null, "parent", scope, null, "wrap")
                return Unit
            }

            1 -> {
                val scope = p1 as ConstrainScope
                val top = scope.top
                val parent = scope.parent
                top.linkTo(parent.top)
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
                scope.bottom.linkTo(parent.bottom)
                com.google.android.gms.internal.measurement.o0_2.p(null, "parent", scope, null, "wrap")
                return Unit
            }

            2 -> {
                val scope = p1 as ConstrainScope
                val top = scope.top
                val parent = scope.parent
                top.linkTo(parent.top)
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
                scope.bottom.linkTo(parent.bottom)
                com.google.android.gms.internal.measurement.o0_2.p(null, "parent", scope, null, "spread")
                return Unit
            }

            3 -> {
                val scope = p1 as ConstrainScope
                val top = scope.top
                val parent = scope.parent
                top.linkTo(parent.top)
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
                scope.bottom.linkTo(parent.bottom)
                com.google.android.gms.internal.measurement.o0_2.p(null, "parent", scope, null, "spread")
                return Unit
            }

            else -> {
                // Every variant outside 0 to 3 lands here and behaves like 2 and 3, including 4
                // and negative values.
                val scope = p1 as ConstrainScope
                val top = scope.top
                val parent = scope.parent
                top.linkTo(parent.top)
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
                scope.bottom.linkTo(parent.bottom)
                com.google.android.gms.internal.measurement.o0_2.p(null, "parent", scope, null, "spread")
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val COMPACT_LAYOUT = ConstraintBlocks(0)

        @JvmField
        val STANDARD_LAYOUT = ConstraintBlocks(1)

        @JvmField
        val CENTERED_SPREAD = ConstraintBlocks(2)

        @JvmField
        val PARENT_SPREAD = ConstraintBlocks(3)

        @JvmField
        val FULL_SPREAD = ConstraintBlocks(4)
    }
}
