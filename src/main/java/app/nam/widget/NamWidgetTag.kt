/*
 * Holds a nullable integer id and label, serialized by NamWidgetTagSerializer.
 */
package app.nam.widget

import kotlinx.serialization.Serializable

@Serializable(with = NamWidgetTagSerializer::class)
internal data class NamWidgetTag(val id: Int?, val label: String?)
