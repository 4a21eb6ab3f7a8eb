/*
 * Serializable profile with ids, names, email, followed players and nonBBLTeams, each defaulting
 * to empty so absent fields decode.
 */
package app.entity

import kotlinx.serialization.Serializable

@Serializable
data class UserMetadataEntity(
    val gigyaId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val followedPlayers: Set<FollowedItemEntity> = setOf(),
    val nonBBLTeams: List<FollowedItemEntity> = listOf()
)
