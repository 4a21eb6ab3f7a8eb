/*
 * Holds the stored access token and ID token, and each defaults to null when absent.
 */
package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.worldrubgy.main.sso_data.UserPreferences")
data class UserPreferences(val token: String? = null, val idToken: String? = null)
