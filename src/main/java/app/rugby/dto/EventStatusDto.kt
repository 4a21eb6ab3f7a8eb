package app.rugby.dto

import kotlinx.serialization.Serializable

/**
 * Element 0 is id (bit 0x1) and element 1 is name (bit 0x2). A bitmask value of 2 keeps only name.
 */
@Serializable
data class EventStatusDto(
    val id: Int? = null,
    val name: String? = null
) {
    // Fields whose bit is not set in [seen] stay null.
    constructor(seen: Int, id: Int?, name: String?) : this(
        if ((seen and 0x1) == 0) null else id,
        if ((seen and 0x2) == 0) null else name
    )

    /**
     * An empty companion object is declared so that members can be attached to it from elsewhere.
     */
    companion object
}
