package app.effects

/**
 * Pins top, start and end to the parent with zero margin; the cases differ only in the chain style
 * string.
 */
class ChainStyleConstraint(@JvmField val caseIndex: Int) : Function1<k3.b_2, Unit> {

    override fun invoke(scope: k3.b_2) {
        when (caseIndex) {
            0 -> {
                val topAnchor = scope.e
                val parent = scope.c
                // Pin to the parent's edges
                s9.c_2.H(topAnchor, parent.d, 0.0f, 6)
                s9.e_2.H(scope.d, parent.c, 0.0f, 6)
                s9.e_2.H(scope.f, parent.e, 0.0f, 6)
                a0.j_2.w(null, "spread", scope)
            }
            else -> {
                val topAnchor = scope.e
                val parent = scope.c
                s9.c_2.H(topAnchor, parent.d, 0.0f, 6)
                s9.e_2.H(scope.d, parent.c, 0.0f, 6)
                s9.e_2.H(scope.f, parent.e, 0.0f, 6)
                a0.j_2.w(null, "wrap", scope)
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
