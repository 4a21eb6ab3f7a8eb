/*
 * Serializable id and name pair, stored under a fixed serial name.
 */
package app.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telvidor.main.domain.entity.SSOProfileItemEntity")
data class SSOProfileItemEntity(
    val id: Long,
    val name: String
)
