// constraints.LayoutScope: constraintlayout-compose's Measurer as Java measure policies call it
// (app.favorite.ui.SectionMeasurePolicy): Java can't call performMeasure (its Constraints and
// IntSize are value classes, so the JVM name is mangled), so measureLayout takes the constraints
// and gives the size as packed longs, the measurables as app.tasks3's wrappers, and measures at the
// ConstraintLayout composable's default optimisation level (257, the code's constant).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package constraints

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Measurer

open class LayoutScope(density: Density) : Measurer(density) {
    fun measureLayout(constraints: Long, layoutDirection: LayoutDirection, constraintSet: ConstraintSet, measurables: List<*>): Long =
        performMeasure(Constraints(constraints), layoutDirection, constraintSet, unwrap(measurables), 257).packedValue

    companion object {
        /** The library's measurables behind app.tasks3's wrappers (a list of real ones passes as it is). */
        @JvmStatic
        fun unwrap(measurables: List<*>): List<Measurable> =
            measurables.map { if (it is app.tasks3.Measurable) it.measurable else it as Measurable }
    }
}
