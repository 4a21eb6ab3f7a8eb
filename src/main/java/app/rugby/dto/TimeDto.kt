/*
 * Serializable time value: optional millisecond count, GMT offset and display label.
 */
package app.rugby.dto

import kotlinx.serialization.Serializable

@Serializable
data class TimeDto(val millis: Long? = null, val gmtOffset: Float? = null, val label: String? = null)
