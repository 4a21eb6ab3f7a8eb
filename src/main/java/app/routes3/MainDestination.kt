/*
 * A singleton navigation destination with a fixed route string, serializable and parcelable, whose
 * toString gives the label Main.
 */
package app.routes3

import app.nav.AbstractNavDestination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data object MainDestination : AbstractNavDestination() {

    override val route: String
        get() = "dx.a"

    override fun toString(): String {
        return "Main"
    }

}
