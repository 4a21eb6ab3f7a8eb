/*
 * Navigation target that carries a single URL string.
 */
package app.navigation7

data class NavigationToExternalWebBrowser(
    val url: String
) : AbstractItemBase()
