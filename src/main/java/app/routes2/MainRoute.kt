/*
 * Declares the singleton Main navigation destination, which is serializable and parcelable and has
 * fixed route name, hash and string overrides.
 */
package app.routes2

import app.nav.AbstractNavDestination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
object MainRoute : AbstractNavDestination() {

    override val routeName: String = "yw.a"

    /**
     * Equality is by type alone, so any MainRoute instance equals this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MainRoute) {
            return false
        }
        return true
    }

    /**
     * A constant hash keeps hashing consistent with type-only equality.
     */
    override fun hashCode(): Int {
        return 1064729727
    }

    override fun toString(): String {
        return "Main"
    }
}
