/*
 * Describes a header button click by a URL and an isExternal flag.
 */
package app.navigation7

data class ClickHeaderButton(
    val url: String,
    val isExternal: Boolean
) : AbstractDerivedBase()
