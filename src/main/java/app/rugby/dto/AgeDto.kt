/*
 * Serializable age split into optional years, months and days.
 */
package app.rugby.dto

import kotlinx.serialization.Serializable

@Serializable
data class AgeDto(val years: Long? = null, val months: Long? = null, val days: Long? = null)
