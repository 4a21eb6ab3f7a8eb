/*
 * Holds a nullable reference and type, serialized by NamWidgetReferenceSerializer.
 */
package app.nam.widget

import kotlinx.serialization.Serializable

@Serializable(with = NamWidgetReferenceSerializer::class)
internal data class NamWidgetReference(
    val reference: String?,
    val type: String?
)
