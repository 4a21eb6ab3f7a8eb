/*
 * Declares the singleton Root navigation destination, which is serializable and parcelable and
 * whose route name is "myteam".
 */
package app.routes2

import app.nav.AbstractNavDestination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
object RootRoute : AbstractNavDestination() {

    /**
     * A getter with no backing field, so each read returns the literal.
     */
    override val routeName: String
        get() = "myteam"

    /**
     * Equality is by type alone, so any RootRoute instance matches; the constant hash below stays
     * consistent with that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RootRoute) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return 1064892328
    }

    override fun toString(): String {
        return "Root"
    }
}
