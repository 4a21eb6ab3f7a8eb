package explore

import kotlinx.serialization.Serializable

/** The Explore tab, the main screen's first. */
@Serializable
data object ExploreRoute
