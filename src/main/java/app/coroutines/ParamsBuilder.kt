package app.coroutines

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Small shared builders: file names joined from their pieces, and constraints that pin an element
 * to its parent.
 */
object ParamsBuilder {
    /** Joins prefix, body and suffix into one name, e.g. "event" + "0000000007" + "_". */
    @JvmStatic
    fun build(prefix: String, body: String, suffix: String): String = prefix + body + suffix

    /** Centres the element on [anchor], or on its parent (the reference [id]) when none is given. */
    @JvmStatic
    fun constrainToParent(anchor: ConstrainedLayoutReference?, id: String, scope: ConstrainScope) {
        val target = anchor ?: if (id == "parent") scope.parent else ConstrainedLayoutReference(id)
        scope.centerTo(target)
    }
}
