/*
 * Holds one promo link whose fields default to non-null values: parentId -1, empty strings and
 * external false.
 */
package app.model

import kotlinx.serialization.Serializable

/**
 * Links for the Promo DTO
 */
@Serializable
data class PromoLinkDto(
    val parentId: Long? = -1L,
    val promoUrl: String? = "",
    val linkText: String? = "",
    val external: Boolean? = false
) {
    companion object
}
