package route

import kotlinx.serialization.Serializable

/**
 * The game screen's route: routeName names the route the arguments were stored for, type the
 * game (predictor, fantasy, trivia or loyalty-hub).
 */
@Serializable
data class PlayArgs(val routeName: String, val type: String?)
