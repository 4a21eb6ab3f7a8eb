package content

import kotlinx.serialization.Serializable

/**
 * Paging of a content response: the page size, null when the response leaves it out.
 */
@Serializable(with = PageInfoDtoSerializer::class)
data class PageInfoDto(val pageSize: Int? = null) {

    // Bit 0 marks pageSize as read; an unread pageSize stays null.
    constructor(seenFields: Int, pageSize: Int?) : this(if ((seenFields and 1) == 0) null else pageSize)
}
