/*
 * Decodes an ArticleDto through the serializer PayloadSerializerHolder provides, with the app's
 * serializers module and unknown keys ignored. required lists keys the decoder demands, all
 * explicitly null except coordinates, and the photo lead media reuses it with coordinates nulled
 * too. Checks cover the id default, the kept fields, polymorphic leadMedia resolving to PhotoDto,
 * an encode-decode round trip, and MissingFieldException when required keys are absent.
 */
package app.payloads

import api.serializers.PhotoDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** An article ("text") payload through its serializer, as the CMS client reads it. */
class TextDtoSerializerTest {

    private val json = Json {
        serializersModule = app.serialization.modules.serializersModule
        ignoreUnknownKeys = true
    }

    /**
     * A bare key list with no braces, spliced into both the article and the photo objects.
     */
    private val required = """"accountId":null,"additionalInfo":null,"commentsOn":null,"coordinates":["51.5"],
        "copyright":null,"lastModified":null,"location":null,"platform":null,"titleTranslations":null,
        "titleUrlSegment":null"""

    @Test
    fun anArticleKeepsItsLateElementsAndLeadMediaAndNeedsItsRequiredOnes() {
        // The replace needs the exact text of the coordinates array in required; if that text
        // changes, the photo keeps the coordinates instead.
        val photo = """{"type":"photo","id":8,"imageUrl":"https://img/8.jpg",${required.replace("[\"51.5\"]", "null")}}"""
        @Suppress("UNCHECKED_CAST")
        val serializer = PayloadSerializerHolder().serializer() as KSerializer<ArticleDto>
        val article = json.decodeFromString(serializer,
            """{"title":"Preview","body":"<p>","hotlinkUrl":"https://x/1","position":3,"leadMedia":$photo,$required}""")

        // The input has no id, so the decoded value is the default, -1L.
        assertEquals(-1L, article.id)
        assertEquals(listOf("51.5"), article.coordinates)
        assertEquals(Triple("<p>", "https://x/1", 3), Triple(article.body, article.hotlinkUrl, article.position))
        assertEquals("https://img/8.jpg", (article.leadMedia as PhotoDto).imageUrl)
        assertEquals(article, json.decodeFromString(serializer, json.encodeToString(serializer, article)))
        assertThrows(MissingFieldException::class.java) { json.decodeFromString(serializer, """{"title":"x"}""") }
    }
}
