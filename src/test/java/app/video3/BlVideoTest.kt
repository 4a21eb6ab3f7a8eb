/*
 * Round-trips BlVideo through an Android Parcel and a BaseRoute through kotlinx.serialization
 * JSON, and compares what comes back with what went in. parcelled writes the video and rewinds the
 * data position to 0 so the creator reads from the start. It recycles the parcel in finally, even
 * when reading throws.
 */
package app.video3

import android.os.Parcel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlVideoTest {

    private fun parcelled(video: BlVideo): BlVideo {
        val parcel = Parcel.obtain()
        try {
            video.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return BlVideo.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun parcelKeepsAMissingPlaylistApartFromAPresentOne() {
        val inPlaylist = parcelled(BlVideo(7L, 42L, listOf("rugby")))
        assertEquals(BlVideo(7L, 42L, listOf("rugby")), inPlaylist)

        // A null playlist id must come back as null rather than some number, while the video id
        // beside it survives.
        val alone = parcelled(BlVideo(8L, null, listOf("highlights")))
        assertNull(alone.playlistId)
        assertEquals(8L, alone.videoId)
    }

    @Test
    fun routeIsSerializedUnderItsSerialNameAndReadBack() {
        val route: BaseRoute = BlVideoPlaylist(3L, 9L)
        // Encoding through the base serializer adds the class discriminator, under the key type,
        // holding the route's serial name.
        val text = Json.encodeToString(BaseRoute.serializer(), route)

        assertEquals("playlist", Json.parseToJsonElement(text).jsonObject["type"]!!.jsonPrimitive.content)
        assertEquals(route, Json.decodeFromString(BaseRoute.serializer(), text))
    }
}
