/*
 * Holds a name's initials and display form, both optional and null by default.
 */
package app.rugby.dto

import kotlinx.serialization.Serializable

@Serializable
data class NameDto(
    val initials: String? = null,
    val display: String? = null
)
