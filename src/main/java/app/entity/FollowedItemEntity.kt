package app.entity

import kotlinx.serialization.Serializable

/**
 * A player or team the user follows, kept in the user's stored metadata.
 */
@Serializable
data class FollowedItemEntity(
    val id: String = "",
)
