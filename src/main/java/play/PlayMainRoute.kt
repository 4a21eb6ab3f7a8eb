package play

import app.navigation.Route
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The play tab's main screen, whose serializer app.common.DependencyFactory's case 18 makes.
 */
@Serializable
@SerialName("play_main")
@Parcelize
data object PlayMainRoute : Route() {
    override val routeName: String get() = "play_main"
}
