package matches

import kotlinx.serialization.Serializable

/** The Matches tab's graph. */
@Serializable
data object MatchesGraph

/** The Matches tab's first screen. */
@Serializable
data object MatchesRoute
