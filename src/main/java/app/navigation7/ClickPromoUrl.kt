/*
 * Promo click given by a URL alone; toString prints it as ClickPromo.
 */
package app.navigation7

data class ClickPromoUrl(
    val url: String,
    val isExternal: Boolean
) : AbstractMarkerImpl() {
    override fun toString(): String = "ClickPromo(url=$url, isExternal=$isExternal)"
}
