/*
 * Holds a paged content response made of an optional page descriptor and an optional collection.
 * BaseContentResponseSerializer builds it through the bitmask constructor, so only fields actually
 * read from input keep a value.
 */
package content

import app.emoji.reflect.EmojiClassHolder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import w50.c_2

@Serializable(with = BaseContentResponseSerializer::class)
data class BaseContentResponse private constructor(val pageInfo: PageInfoDto?, val content: Collection<Any?>?) {

    // Bit 0 marks pageInfo as read, bit 1 content; an unread field stays null
    constructor(seenFields: Int, pageInfo: PageInfoDto?, content: Collection<Any?>?) : this(
        if ((seenFields and 1) == 0) null else pageInfo,
        if ((seenFields and 2) == 0) null else content
    )

    /**
     * Index 0 is null because the serializer names PageInfoDtoSerializer directly; index 1 is the
     * element serializer the serializer casts for content.
     */
    companion object {
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, c_2(EmojiClassHolder.DEFAULT, 0))
    }
}
