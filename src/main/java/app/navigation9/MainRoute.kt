/*
 * Marks the top-level main screen; while it is current, MainNavigator uses the nested controller.
 */
package app.navigation9

import android.os.Parcelable
import app.nav.AbstractNavDestination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data object MainRoute : AbstractNavDestination(), Parcelable {
    override val routeName: String = "up.a"

    override fun toString(): String = "Main"
}
