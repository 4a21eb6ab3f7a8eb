/*
 * Promo click that carries content id, content type, URL and isExternal. Its toString also uses
 * the ClickPromo prefix, shared with ClickPromoUrl and ClickPromoWithId.
 */
package app.navigation7

import app.content.ContentType

data class ClickPromoContent(
    val contentId: Long?,
    val contentType: ContentType,
    val url: String,
    val isExternal: Boolean
) : AbstractMarkerImpl() {
    override fun toString(): String =
        "ClickPromo(contentId=$contentId, contentType=$contentType, url=$url, isExternal=$isExternal)"
}
