package app.login

import app.navigation5.ListPlaylist
import app.navigation5.ListRoot
import app.navigation5.ListTag
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.roundTrip

/** The login graph's routes (and the list routes built the same way) as the navigation keeps them. */
@RunWith(RobolectricTestRunner::class)
class LoginRoutesTest {

    @Test
    fun loginRoutesKeepTheirStateInParcelsAndSavedState() {
        assertEquals("bv.g", RootRoute.routeName())
        assertSame(RootRoute, roundTrip(RootRoute, RootRoute.CREATOR))
        assertEquals(MainRoute(false), roundTrip(MainRoute(false), MainRoute.CREATOR))
        assertEquals("login_root", RootRoute.serializer().descriptor.serialName)

        val json = Json.encodeToString(MainRoute.serializer(), MainRoute(false))
        assertEquals("{\"showSkipButton\":false}", json)
        assertFalse(Json.decodeFromString(MainRoute.serializer(), json).showSkipButton)
        // An empty saved state gives the defaults: the skip button shown, the class name as route.
        val empty = Json.decodeFromString(MainRoute.serializer(), "{}")
        assertEquals(MainRoute(true), empty)
        assertEquals(MainRoute::class.java.name, empty.routeName())
    }

    @Test
    fun listRoutesRoundTrip() {
        assertSame(ListRoot, roundTrip(ListRoot, ListRoot.CREATOR))
        assertEquals(ListPlaylist(7L), roundTrip(ListPlaylist(7L), ListPlaylist.CREATOR))
        assertEquals(ListPlaylist(null), roundTrip(ListPlaylist(null), ListPlaylist.CREATOR))
        val json = Json.encodeToString(ListPlaylist.serializer(), ListPlaylist(7L))
        assertEquals("{\"playlist_id\":7}", json)
        assertEquals(ListPlaylist(7L), Json.decodeFromString(ListPlaylist.serializer(), json))
        val tag = ListTag(listOf(true, false), listOf("a", "b"))
        assertEquals(tag, Json.decodeFromString(ListTag.serializer(), Json.encodeToString(ListTag.serializer(), tag)))
    }
}
