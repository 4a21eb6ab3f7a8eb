/*
 * Serializable tag: a missing id defaults to -1, and a missing label defaults to null.
 */
package app.tags

import kotlinx.serialization.Serializable

@Serializable
data class TagDto(
    val id: Long? = -1L,
    val label: String? = null
)
