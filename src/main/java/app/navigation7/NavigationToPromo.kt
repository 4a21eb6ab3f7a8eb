/*
 * Navigation target for a promo that keeps only the URL, with no isExternal flag.
 */
package app.navigation7

data class NavigationToPromo(
    val url: String,
) : AbstractItemBase()
