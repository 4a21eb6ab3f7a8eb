/*
 * Single parcelable, serializable navigation destination object with a fixed route name.
 */
package app.promo2

import app.nav.AbstractNavDestination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data object Root : AbstractNavDestination() {
    override val routeName get() = "pr.g"
}
