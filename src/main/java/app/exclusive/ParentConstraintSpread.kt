package app.exclusive

import androidx.constraintlayout.compose.ConstrainScope
import com.google.android.gms.internal.measurement.o0_2

// Links all four edges to the parent and spreads the width between them.
object ParentConstraintSpread : Function1<ConstrainScope, Unit> {
    /**
     * Each edge is linked to the matching parent edge with zero margin.
     */
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        s9.c_2.H(scope.top, parent.top, 0.0F, 6)
        s9.e_2.H(scope.start, parent.start, 0.0F, 6)
        s9.e_2.H(scope.end, parent.end, 0.0F, 6)
        s9.c_2.H(scope.bottom, parent.bottom, 0.0F, 6)
        // Spreads the width between the linked edges so the content fills the parent.
        o0_2.p(null, "parent", scope, null, "spread")
    }
}
