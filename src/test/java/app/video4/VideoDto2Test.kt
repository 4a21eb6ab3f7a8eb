/*
 * Decodes CMS pages and single videos with a Json set up like the CMS client and the app's
 * serializers module, which picks each polymorphic item's class from its type field. The first
 * test decodes a page holding a video, whose lead media is a photo, and an article. It also checks
 * that encoding the page and decoding it again gives an equal page. The second test checks the
 * defaults taken for absent fields, and that a missing required field fails.
 */
package app.video4

import api.serializers.PhotoDto
import app.payloads.ArticleDto
import content.BaseContentResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.MissingFieldException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** A page of CMS content read with the payloads app.serialization.modules registers. */
class VideoDto2Test {

    // The CMS client's Json settings (session.coroutines.EnvironmentBaseUrlsFunction).
    private val json = Json {
        serializersModule = app.serialization.modules.serializersModule
        ignoreUnknownKeys = true
        isLenient = true
        // Unknown keys are skipped, and coerceInputValues turns a null or unknown value for a
        // non-null field with a default into that default.
        coerceInputValues = true
    }

    /**
     * Keys an item must carry even when null; leaving them out throws MissingFieldException, which
     * the last assert relies on with {"id":1}.
     */
    private val required = """"accountId":null,"additionalInfo":null,"commentsOn":null,"coordinates":null,
        "copyright":null,"lastModified":null,"location":null,"platform":null,"titleTranslations":null,
        "titleUrlSegment":null"""

    @Test
    fun aVideoAndAnArticleDecodeAsTheTypesTheyNameWithTheVideosLeadMedia() {
        val photo = """{"type":"photo","contentType":"photo","id":8,"title":"Kick-off","imageUrl":"https://img/8.jpg",$required}"""
        val video = """{"type":"video","contentType":"video","id":5,"title":"Tries of the week","duration":90,
            "leadMedia":$photo,"variants":null,$required}"""
        val article = """{"type":"text","contentType":"text","id":6,"title":"Preview",$required}"""

        val page = json.decodeFromString(BaseContentResponse.serializer(), """{"content":[$video,$article]}""")

        // Destructuring takes the first two items, and the page holds exactly those two.
        val (first, second) = page.content!!.toList()
        first as VideoDto2
        assertEquals("Tries of the week" to 90, first.title to first.duration)
        assertEquals("video", first.type)
        assertEquals("https://img/8.jpg", (first.leadMedia as PhotoDto).imageUrl)
        assertEquals("Preview", (second as ArticleDto).title)
        assertEquals(page, json.decodeFromString(BaseContentResponse.serializer(), json.encodeToString(BaseContentResponse.serializer(), page)))
    }

    @Test
    fun aVideosVariantsTakeTheirDefaultsAndAMissingRequiredFieldFails() {
        val video = json.decodeFromString(VideoDto2.serializer(),
            """{"variants":[{"height":720,"tags":[{"id":3,"label":"hd"}]}],$required}""")

        // id was left out, so its default of -1 applies.
        assertEquals(-1L, video.id)
        // The variant only gave height 720 and one tag; its first two fields come back as 0.
        assertEquals(VideoVariantDto(0, 0, 720, tags = listOf(app.tags.TagDto(3, "hd"))), video.variants!!.single())
        assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(VideoDto2.serializer(), """{"id":1}""")
        }
    }
}
