package app.effects

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Pins top, start and end to the parent with zero margin; the cases differ only in the width:
 * filled to the constraints ("spread") or wrapped ("wrap").
 */
class ChainStyleConstraint(@JvmField val caseIndex: Int) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        when (caseIndex) {
            0 -> {
                val topAnchor = scope.top
                val parent = scope.parent
                // Pin to the parent's edges
                topAnchor.linkTo(parent.top)
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
                scope.width = Dimension.fillToConstraints
            }
            else -> {
                val topAnchor = scope.top
                val parent = scope.parent
                topAnchor.linkTo(parent.top)
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
                scope.width = Dimension.wrapContent
            }
        }
    }

    companion object {
        /**
         * Shared instances for the two chain styles.
         */
        @JvmField val SPREAD = ChainStyleConstraint(0)
        @JvmField val WRAP = ChainStyleConstraint(1)
    }
}
