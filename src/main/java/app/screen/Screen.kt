/*
 * Holds a screen's id with its optional identifier, properties and widgets.
 */
package app.screen

data class Screen(
    val id: String,
    val identifier: String?,
    val properties: List<Property?>?,
    val widgets: List<Widget?>?
)
