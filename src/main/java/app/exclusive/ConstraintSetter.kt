/*
 * Builds the constraints for one ConstraintLayout child, with kind choosing which of the child's
 * anchors are tied to anchors of the two references or of the parent. Each pairing uses a zero
 * margin and the same trailing argument 6.
 */
package app.exclusive

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintSetter(
    val startRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference,
    val kind: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            0 -> {
                s9.c_2.H(scope.top, startRef.bottom, 0.0f, 6)
                val parent = scope.parent
                s9.e_2.H(scope.start, parent.start, 0.0f, 6)
                s9.c_2.H(scope.bottom, endRef.top, 0.0f, 6)
                s9.e_2.H(scope.end, parent.end, 0.0f, 6)
            }
            // Kind 1 ties top, start and bottom to startRef and only end to endRef's end.
            1 -> {
                s9.c_2.H(scope.top, startRef.top, 0.0f, 6)
                s9.e_2.H(scope.start, startRef.start, 0.0f, 6)
                s9.c_2.H(scope.bottom, startRef.bottom, 0.0f, 6)
                s9.e_2.H(scope.end, endRef.end, 0.0f, 6)
            }
            else -> {
                // Any kind other than 0 or 1 ties only top and start, leaving bottom and end
                // untouched by this block.
                s9.c_2.H(scope.top, startRef.bottom, 0.0f, 6)
                s9.e_2.H(scope.start, endRef.end, 0.0f, 6)
            }
        }
    }
}
