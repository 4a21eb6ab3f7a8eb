/*
 * Feeds SourceListener catalog answers and reads what it resumes its continuation with. That is a
 * LicensedMediaSource built from the media id and an HTTPS Widevine source, or null when there is
 * no usable source, no video or a catalog error. The continuation stores its Result in result,
 * which the tests reset to null between calls so picked() reads only the newest answer.
 */
package app.brightcove.player

import com.brightcove.player.edge.CatalogError
import com.brightcove.player.model.Source
import com.brightcove.player.model.SourceCollection
import com.brightcove.player.model.Video
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/** How a catalog answer becomes the source that the player plays, or none. */
@RunWith(RobolectricTestRunner::class)
class SourceListenerTest {

    /**
     * Stays null until the listener resumes the continuation. picked() fails at !! if the listener
     * never answered.
     */
    private var result: Result<PlayerKeyPair?>? = null

    private val listener = SourceListener(
        Continuation(EmptyCoroutineContext) { result = it },
        "media-1",
    )

    /**
     * getOrThrow rethrows if the listener resumed with a failure, so a failure fails the test
     * instead of reading as no source.
     */
    private fun picked(): PlayerKeyPair? = result!!.getOrThrow()

    private fun source(src: String, vararg properties: Pair<String, Any>): Source =
        Source(mapOf("src" to src, "type" to "application/x-mpegURL", *properties))

    /**
     * Sources are grouped by their deliveryType into SourceCollections, the map shape Video takes.
     */
    private fun video(vararg sources: Source) =
        Video("v1", sources.groupBy { it.deliveryType }.mapValues { SourceCollection(it.value.toSet()) })

    /**
     * Nests the given settings under the Widevine key system, inside the key_systems property.
     */
    private fun widevine(vararg settings: Pair<String, Any>) =
        "key_systems" to mapOf("com.widevine.alpha" to mapOf(*settings))

    @Test
    fun aWidevineSourceOverHttpsCarriesItsLicenceUrlInTheirOrderOfPreference() {
        listener.onVideo(
            video(source("https://cdn/a.m3u8", widevine("license_url" to "https://lic/a", "default_url" to "https://lic/d")))
        )
        val licensed = picked() as LicensedMediaSource
        assertEquals("media-1", licensed.first)
        assertEquals("https://cdn/a.m3u8", licensed.second)
        assertEquals("https://lic/a", licensed.licenseUrl)

        result = null
        listener.onVideo(video(source("https://cdn/a.m3u8", widevine("default_url" to "https://lic/d"))))
        assertEquals("https://lic/d", (picked() as LicensedMediaSource).licenseUrl)

        result = null
        listener.onVideo(video(source("https://cdn/a.m3u8", widevine())))
        assertEquals("https://wvlic.brightcove.com/proxy/v1", (picked() as LicensedMediaSource).licenseUrl)
    }

    @Test
    fun oneSourceWithKeySystemsTurnsThePlainHlsSourcesAway() {
        listener.onVideo(
            video(
                source("https://cdn/plain.m3u8"),
                source("https://cdn/pr.m3u8", "key_systems" to mapOf("com.microsoft.playready" to mapOf<String, Any>())),
            )
        )
        assertNull(picked())
    }

    @Test
    fun noVideoAndCatalogErrorsBothAnswerNoSource() {
        listener.onVideo(null)
        assertNull(picked())

        result = null
        // A list of catalog errors resumes the continuation with null, the same as no video.
        listener.onError(listOf(CatalogError("VIDEO_NOT_FOUND")))
        assertNull(picked())
    }
}
