/*
 * Same fields and toString text as ClickHeaderPromo, but extends AbstractMarkerImpl.
 */
package app.navigation7

data class ClickPromoWithId(
    val id: String?,
    val url: String,
    val isExternal: Boolean
) : AbstractMarkerImpl() {
    override fun toString(): String = "ClickPromo(id=$id, url=$url, isExternal=$isExternal)"
}
