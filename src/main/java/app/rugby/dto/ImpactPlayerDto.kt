package app.rugby.dto

import kotlinx.serialization.Serializable

/**
 * All fields default to null, so any subset of these keys decodes without error.
 */
@Serializable
data class ImpactPlayerDto(
    val position: Int? = null,
    val personId: String? = null,
    val personAltId: String? = null,
    val personName: String? = null,
    val teamId: String? = null,
    val teamAltId: String? = null,
    val teamName: String? = null,
    val teamCode: String? = null,
    val tackles: Int? = null,
    val breaks: Int? = null,
    val offloads: Int? = null,
    val carries: Int? = null,
    val total: Int? = null
)
