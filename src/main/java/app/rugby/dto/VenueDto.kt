package app.rugby.dto

import kotlinx.serialization.Serializable

/**
 * Decoding and encoding go through VenueDtoSerializer rather than a plugin-generated serializer,
 * so a new property needs a new element, bit and constructor argument there too.
 */
@Serializable(with = VenueDtoSerializer::class)
data class VenueDto(
    val id: String? = null,
    val altId: String? = null,
    val name: String? = null,
    val city: String? = null,
    val country: String? = null
) {
    // Used by the serializer: a field whose bit is not set in [seen] stays null.
    internal constructor(seen: Int, id: String?, altId: String?, name: String?, city: String?, country: String?) : this(
        if ((seen and 0x1) == 0) null else id,
        if ((seen and 0x2) == 0) null else altId,
        if ((seen and 0x4) == 0) null else name,
        if ((seen and 0x8) == 0) null else city,
        if ((seen and 0x10) == 0) null else country
    )
}
