/*
 * Serializable clock value with an optional seconds count and label, both null by default.
 */
package app.rugby.dto

import kotlinx.serialization.Serializable

@Serializable
data class ClockDto(val secs: Int? = null, val label: String? = null)
