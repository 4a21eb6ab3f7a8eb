/*
 * Checks that both match-centre route types survive the two ways navigation keeps them: JSON
 * through their kotlinx serializers, and a parcel through roundTrip with each type's CREATOR.
 * RootRoute is a single object, so each read must give back that same instance. MainRoute is a
 * value compared by equality, and its JSON must carry exactly its four ids.
 */
package garremex

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.roundTrip

/** The match centre's routes as the navigation keeps them: saved state and parcels. */
@RunWith(RobolectricTestRunner::class)
class GarreMexRoutesTest {

    @Test
    fun rootRouteIsSavedUnderMatchCentreAndReadBackAsTheOneRoute() {
        val serializer = RootRoute.serializer()
        // The serial name is what saved state records for this route, so renaming it changes the
        // stored form.
        assertEquals("match_centre", serializer.descriptor.serialName)
        val json = Json.encodeToString(serializer, RootRoute)
        // assertSame rather than assertEquals: decoding must return the object itself, not a fresh
        // instance.
        assertSame(RootRoute, Json.decodeFromString(serializer, json))
        assertSame(RootRoute, roundTrip(RootRoute, RootRoute.CREATOR))
    }

    @Test
    fun mainRouteKeepsItsIdsAndLeavesTheDefaultNameOut() {
        val route = MainRoute("m1", "tag", "t9", "ref")
        val json = Json.encodeToString(MainRoute.serializer(), route)
        // routeName is not in the JSON, yet it is read back at the next steps:
        // kotlinx.serialization by default leaves out a property that still holds its default, and
        // decoding restores that default.
        assertEquals("""{"matchId":"m1","broadcastersTag":"tag","tournamentId":"t9","matchHighlightsReference":"ref"}""", json)
        val back = Json.decodeFromString(MainRoute.serializer(), json)
        assertEquals(route, back)
        assertEquals("match_centre_main", back.routeName)
        assertEquals(route, roundTrip(route, MainRoute.CREATOR))
        // The four ids are required.
        assertThrows(MissingFieldException::class.java) {
            // Only matchId is present, so the three missing ids make decoding throw.
            Json.decodeFromString(MainRoute.serializer(), """{"matchId":"m1"}""")
        }
    }
}
