package play

import app.navigation.Route
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The play tab, opened on one of its games: predictor, fantasy, trivia or loyalty-hub.
 */
@Serializable
@SerialName("play")
@Parcelize
data class PlayRoute(
    val game: String,
) : Route() {
    @IgnoredOnParcel
    override val routeName: String = "play"
}
