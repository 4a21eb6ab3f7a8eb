package app.navigation3

import android.os.Parcel
import android.os.Parcelable
import app.nav.AbstractNavDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The onboarding steps' destinations (and the main frame's, navigation8) as the back stack keeps
 * them: each is known by its route and comes back from its parcel as the same singleton.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingDestinationsTest {

    private fun restore(value: AbstractNavDestination, creator: Parcelable.Creator<*>): Any? {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // A second destination behind it shows that each reads exactly what it wrote.
            FavoriteTeam.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val restored = creator.createFromParcel(parcel)
            assertSame(FavoriteTeam, FavoriteTeam.CREATOR.createFromParcel(parcel))
            return restored
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun onboardingStepsHaveTheirRoutesAndComeBackFromTheirParcels() {
        val steps = listOf(
            FavoriteTeam to FavoriteTeam.CREATOR,
            FollowTeams to FollowTeams.CREATOR,
            Notifications to Notifications.CREATOR,
            Root to Root.CREATOR,
        )
        assertEquals(listOf("kw.d", "kw.e", "kw.f", "kw.g"), steps.map { it.first.routeName() })
        for ((step, creator) in steps) assertSame(step, restore(step, creator))
        assertEquals(3, FollowTeams.CREATOR.newArray(3).size)
    }

    @Test
    fun mainFrameRoutesComeBackByTheirCreatorsKind() {
        assertEquals("sw.c", app.navigation8.MainRoute.routeName())
        assertEquals("sw.d", app.navigation8.RootRoute.label)
        assertSame(app.navigation8.MainRoute, restore(app.navigation8.MainRoute, app.navigation8.MainRoute.CREATOR))
        assertSame(app.navigation8.RootRoute, restore(app.navigation8.RootRoute, app.navigation8.RootRoute.CREATOR))
        assertEquals("explore", app.nav.Root.routeName())
    }
}
