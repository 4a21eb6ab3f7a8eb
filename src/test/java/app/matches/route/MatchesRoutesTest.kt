package app.matches.route

import app.matches.tab.MatchesTab
import app.nav.AbstractNavDestination
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.roundTrip

/** The matches screen's routes as the navigation keeps them: route names, parcels, saved state. */
@RunWith(RobolectricTestRunner::class)
class MatchesRoutesTest {

    @Test
    fun eachRouteHasItsName() {
        val names = listOf<AbstractNavDestination>(RootRoute, MainRoute, ScheduleRoute(), PoolsRoute(), KnockoutsRoute())
            .map { it.routeName() }
        assertEquals(listOf("matches", "pv.d", "matchesschedule", "matchespools", "matchesknockouts"), names)
        // The label a navigation destination shows is its route name.
        assertEquals("matchespools", PoolsRoute().label)
    }

    @Test
    fun tabRoutesOpenTheirOwnTabAndKeepTheChosenOneInTheParcel() {
        assertEquals(MatchesTab.Knockouts.ordinal, KnockoutsRoute().selectedTabIndex)
        assertEquals(MatchesTab.Pools.ordinal, PoolsRoute().selectedTabIndex)
        assertEquals(MatchesTab.Schedule.ordinal, ScheduleRoute().selectedTabIndex)
        assertEquals(KnockoutsRoute(0), roundTrip(KnockoutsRoute(0), KnockoutsRoute.CREATOR))
        assertEquals(PoolsRoute(2), roundTrip(PoolsRoute(2), PoolsRoute.CREATOR))
        assertSame(RootRoute, roundTrip(RootRoute, RootRoute.CREATOR))
        assertSame(MainRoute, roundTrip(MainRoute, MainRoute.CREATOR))
    }

    @Test
    fun savedStateNamesTheRouteAndKeepsTheTab() {
        val json = Json.encodeToString(KnockoutsRoute.serializer(), KnockoutsRoute(1))
        assertEquals(KnockoutsRoute(1), Json.decodeFromString(KnockoutsRoute.serializer(), json))
        assertEquals(KnockoutsRoute(), Json.decodeFromString(KnockoutsRoute.serializer(), "{}"))
        assertEquals("matchesknockouts", KnockoutsRoute.serializer().descriptor.serialName)
    }
}
