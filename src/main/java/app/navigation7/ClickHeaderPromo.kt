/*
 * Header promo click with an optional id; toString labels it ClickPromo.
 */
package app.navigation7

data class ClickHeaderPromo(
    val id: String?,
    val url: String,
    val isExternal: Boolean
) : AbstractDerivedBase() {
    override fun toString(): String = "ClickPromo(id=$id, url=$url, isExternal=$isExternal)"
}
