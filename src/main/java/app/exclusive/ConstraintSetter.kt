package app.exclusive

/**
 * Each instance applies one of three fixed constraint layouts to a scope, picked by kind; startRef
 * and endRef are read only by the branches that need them.
 */
class ConstraintSetter(
    val startRef: k3.c_2,
    val endRef: k3.c_2,
    val kind: Int,
) : (k3.b_2) -> Unit {
    override fun invoke(scope: k3.b_2) {
        when (kind) {
            // Kind 0 pins the two start-side edges to startRef and the parent, and the two
            // end-side edges to endRef and the parent.
            0 -> {
                s9.c_2.H(scope.e, startRef.f, 0.0f, 6)
                val parent = scope.c
                s9.e_2.H(scope.d, parent.c, 0.0f, 6)
                s9.c_2.H(scope.g, endRef.d, 0.0f, 6)
                s9.e_2.H(scope.f, parent.e, 0.0f, 6)
            }
            1 -> {
                s9.c_2.H(scope.e, startRef.d, 0.0f, 6)
                s9.e_2.H(scope.d, startRef.c, 0.0f, 6)
                s9.c_2.H(scope.g, startRef.f, 0.0f, 6)
                s9.e_2.H(scope.f, endRef.e, 0.0f, 6)
            }
            else -> {
                // Any kind other than 0 or 1 sets only two edges, leaving the rest unconstrained.
                s9.c_2.H(scope.e, startRef.f, 0.0f, 6)
                s9.e_2.H(scope.d, endRef.e, 0.0f, 6)
            }
        }
    }
}
