package app.ui3

import constraints.LayoutScope
import holders.MomentsViewHolder
import kotlin.jvm.internal.Lambda

/**
 * kind is stored but unused; invoke always applies the constraints for items to the holder.
 */
class ScopeBlockAction(
    val scope: LayoutScope,
    val items: List<*>,
    val kind: Int,
) : Lambda<Unit>(1), Function1<MomentsViewHolder, Unit> {

    override fun invoke(holder: MomentsViewHolder) {
        scope.applyConstraints(
            holder,
            items,
        )
        return Unit
    }
}
