package app.config

/**
 * The app configuration's switch of the players' features (PlayerAvailability reads it): its id and
 * key, and per player type the process name and the feature's process id; an empty value switches
 * the feature off.
 */
data class EditorialSwitch(
    val switchId: String = "",
    val switchKey: String = "",
    val processNames: PlayerFeatures? = null,
    val featureProcessIds: PlayerFeatures? = null,
)

/** One value per player type: stories, moments and videos. */
data class PlayerFeatures(
    val storiesFeature: String = "",
    val momentsFeature: String = "",
    val videosFeature: String = "",
)
