package app.navigation.destinations

import app.routes.EnglandTeam
import app.routes.SplashRoute
import navigation.BaseDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * The destinations that the analytics events name as their screen: each pairs its route with the
 * screen (route and section) it is reported under.
 */
class DestinationsTest {

    @Test
    fun destinationsPairTheirRouteWithTheScreenTheyAreReportedUnder() {
        assertSame(SplashRoute.INSTANCE, SplashDestination.INSTANCE.route)
        assertSame(EnglandTeam.INSTANCE, EnglandDestination.INSTANCE.route)
        val screen = EnglandDestination.INSTANCE.screen
        assertEquals("my_team_england" to "my_team", screen.route to screen.section)
        val onboarding = FavouriteTeamDestination.INSTANCE
        assertEquals(onboarding.screen.route, app.screens.OnboardingFavouriteTeam.INSTANCE.route)
        // the team destinations are sections; all are the app's destinations, equal by type only
        val all: List<BaseDestination> = listOf(EnglandDestination.INSTANCE, FijiDestination.INSTANCE,
            SplashDestination.INSTANCE, TabOneDestination.INSTANCE, NotificationsDestination.INSTANCE)
        assert(all[0] is SectionDestination && all[2] !is SectionDestination)
        assertEquals(all.size, all.map { it.javaClass }.toSet().size)
        assertNotEquals(all[0], all[1])
    }
}
