package play

import kotlinx.serialization.Serializable

/** The Play tab (the play zone). */
@Serializable
data object PlayZoneRoute
