package watch

import kotlinx.serialization.Serializable

/** The Watch tab. */
@Serializable
data object WatchRoute
