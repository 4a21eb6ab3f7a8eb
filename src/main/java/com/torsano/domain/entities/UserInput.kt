/*
 * Holds a user's external id; an empty id marks the anonymous user.
 */
package com.torsano.domain.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UserInput(
    val externalId: String
) {

    @Keep
    companion object {
        internal val ANON_USER = UserInput("")
    }

    fun isValid(): Boolean {
        // Data-class equality, so any empty externalId counts as invalid.
        return this != ANON_USER
    }
}
