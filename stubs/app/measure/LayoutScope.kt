// app.measure.LayoutScope: constraintlayout-compose's Measurer under
// the name the decompiled code uses, with its measure and layout in the forms Java calls them
// (constraints and size as packed longs, the library's standard optimisation level that its inline
// ConstraintLayout passes, the tree's app.tasks3 measure wrappers); the real measurer does the work.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
package app.measure

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.core.widgets.Optimizer
import app.tasks3.PlacementScope

open class LayoutScope(density: Density) : Measurer(density) {
    fun measureSize(constraints: Long, layoutDirection: LayoutDirection, constraintSet: ConstraintSet, measurables: List<*>): Long =
        performMeasure(Constraints(constraints), layoutDirection, constraintSet, unwrap(measurables), Optimizer.OPTIMIZATION_STANDARD).packedValue

    /** The same measure under the name app.favorite.ui.SectionMeasurePolicy calls it. */
    fun measureLayout(constraints: Long, layoutDirection: LayoutDirection, constraintSet: ConstraintSet, measurables: List<*>): Long =
        measureSize(constraints, layoutDirection, constraintSet, measurables)

    fun applyConstraints(scope: PlacementScope, measurables: List<*>) =
        scope.scope.performLayout(unwrap(measurables))

    companion object {
        /** The library's measurables behind app.tasks3's wrappers (a list of real ones passes as it is). */
        @JvmStatic
        fun unwrap(measurables: List<*>): List<Measurable> =
            measurables.map { if (it is app.tasks3.Measurable) it.measurable else it as Measurable }
    }
}
