/*
 * Serializable user record whose fields have defaults, so encoded data missing them still decodes.
 */
package app.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telvidor.main.domain.entity.UserEntity")
data class UserEntity(
    val userMetadataEntity: UserMetadataEntity? = null,
    val hasSeenOnboarding: Boolean = false
)
