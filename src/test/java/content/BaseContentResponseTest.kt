/*
 * Checks that BaseContentResponse decodes a page whose content items are polymorphic AppComponent
 * payloads. Each item is read as PhotoDto or PlaylistDto by its "type" value, including a photo
 * nested in a playlist item's response. Encoding the decoded page and decoding it again must give
 * an equal object.
 */
package content

import api.serializers.PhotoDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.junit.Assert.assertEquals
import org.junit.Test
import playlist.PlaylistDto

class BaseContentResponseTest {

    // The CMS client's Json (session.coroutines.EnvironmentBaseUrlsFunction) with the payloads
    // registered under their base, as app.serialization.modules does.
    private val json = Json {
        // Only these two subclasses are registered under AppComponent. A payload whose "type"
        // names any other serial name fails to decode.
        serializersModule = SerializersModule {
            polymorphic(AppComponent::class) {
                subclass(PhotoDto::class, PhotoDto.serializer())
                subclass(PlaylistDto::class, PlaylistDto.serializer())
            }
        }
        // Keys the DTOs don't declare are skipped instead of failing the decode.
        ignoreUnknownKeys = true
        isLenient = true
        // Nulls or unknown values sent for non-null fields that have defaults are replaced by
        // those defaults.
        coerceInputValues = true
    }

    /**
     * Explicit nulls for these fields, spliced into both payloads so each can be decoded.
     */
    private val required = """"accountId":null,"additionalInfo":null,"commentsOn":null,"coordinates":null,
        "copyright":null,"lastModified":null,"location":null,"platform":null,"titleTranslations":null,
        "titleUrlSegment":null"""

    @Test
    fun aPageOfContentDecodesEachPayloadAsTheTypeItNames() {
        val photo = """{"type":"photo","contentType":"photo","id":8,"title":"Kick-off","imageUrl":"https://img/8.jpg",$required}"""
        val playlist = """{"type":"playlist","contentType":"playlist","id":7,"title":"Highlights","pageInfo":null,
            "items":[{"id":8,"type":"photo","response":$photo}],$required}"""

        val page = json.decodeFromString(BaseContentResponse.serializer(), """{"pageInfo":{"pageSize":20},"content":[$playlist]}""")

        assertEquals(20, page.pageInfo!!.pageSize)
        val decoded = page.content!!.single() as PlaylistDto
        assertEquals("Highlights", decoded.title)
        assertEquals("playlist", decoded.type)
        val item = decoded.items!!.single().response as PhotoDto
        assertEquals("https://img/8.jpg", item.imageUrl)
        // The round trip compares by equals, so the decoded objects must keep every field they
        // were given.
        assertEquals(page, json.decodeFromString(BaseContentResponse.serializer(), json.encodeToString(BaseContentResponse.serializer(), page)))
    }
}
