/*
 * A singleton navigation destination with a fixed route string, serializable and parcelable, whose
 * toString gives the label Root.
 */
package app.routes3

import app.nav.AbstractNavDestination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data object RootDestination : AbstractNavDestination() {

    override val route: String
        get() = "watch"

    override fun toString(): String {
        return "Root"
    }

}
