/*
 * Immutable value holding a promo URL, an external flag and nullable image URLs.
 */
package widget

data class LinkMoreMenuEntity(
    val promoUrl: String,
    val isExternal: Boolean,
    val imageUrls: String?,
)
