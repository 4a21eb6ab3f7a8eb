/*
 * Serializable time record whose three fields each default to null.
 */
package app.rugby.dto

import kotlinx.serialization.Serializable

@Serializable
data class LastGeneratedDto(
    val millis: Long? = null,
    val gmtOffset: Double? = null,
    val label: String? = null,
)
