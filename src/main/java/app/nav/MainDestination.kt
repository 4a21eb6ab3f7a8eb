/*
 * Parcelable, serializable navigation destination singleton with a fixed route string.
 */
package app.nav

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
public data object Main : AbstractNavDestination() {
    override val route: String = "au.a"
}
