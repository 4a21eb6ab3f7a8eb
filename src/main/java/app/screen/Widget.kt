/*
 * Holds one widget of a screen, with version, title and nullable properties.
 */
package app.screen

data class Widget(
    val id: String,
    val identifier: String?,
    val version: Int?,
    val title: String?,
    val properties: List<LabeledProperty?>?
)
