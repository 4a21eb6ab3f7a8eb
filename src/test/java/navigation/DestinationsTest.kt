package navigation

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DestinationsTest {

    @Test
    fun splashGraphDestinationsComeBackFromAParcelAsTheSameRoutes() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(RootDestination, 0)
        parcel.writeParcelable(SplashScreenDestination, 0)
        parcel.setDataPosition(0)

        val loader = RootDestination::class.java.classLoader
        assertSame(RootDestination, parcel.readParcelable<Parcelable>(loader))
        assertSame(SplashScreenDestination, parcel.readParcelable<Parcelable>(loader))
        parcel.recycle()

        assertEquals("jx.d", RootDestination.routeName())
        assertEquals("jx.e", SplashScreenDestination.routeName())
    }
}
