/*
 * Forwards a placement scope to scope.applyConstraints together with the captured items list; kind
 * is stored but never read here.
 */
package app.ui3

import app.measure.LayoutScope
import app.tasks3.PlacementScope
import kotlin.jvm.internal.Lambda

class ScopeBlockAction(
    val scope: LayoutScope,
    val items: List<*>,
    val kind: Int,
) : Lambda<Unit>(1), Function1<PlacementScope, Unit> {

    override fun invoke(holder: PlacementScope) {
        scope.applyConstraints(
            holder,
            items,
        )
        return Unit
    }
}
