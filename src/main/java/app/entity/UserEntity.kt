/*
 * Serializable user state; defaults let absent fields decode, and DEFAULT has no metadata and
 * onboarding unseen.
 */
package app.entity

import kotlinx.serialization.Serializable

@Serializable
data class UserEntity(
    val userMetadataEntity: UserMetadataEntity? = null,

    val hasSeenOnboarding: Boolean = false
){
    companion object {
        val DEFAULT = UserEntity()
    }
}
