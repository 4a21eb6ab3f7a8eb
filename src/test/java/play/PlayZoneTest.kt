/*
 * Builds MainActivity, takes its PlayViewModel from the activity's ViewModelProvider and shows
 * WatchTab with that model. It then runs the main looper until the state stops loading, and
 * expects an empty, error-free state. The LocalCms rule keeps the CMS requests local.
 */
package play

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.navigation6.PlayEventLambda
import app.navigation6.PlayState
import com.telvidor.main.main.MainActivity
import com.telvidor.main.play.screens.PlayViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import watch.WatchTab

/** The Play tab in MainActivity: its view model comes from the activity's factory and loads when the screen starts. */
@RunWith(RobolectricTestRunner::class)
class PlayZoneTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    @Test
    fun thePlayTabTakesItsViewModelFromTheFactoryAndLoads() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val model = ViewModelProvider(activity)[PlayViewModel::class.java]
        // The two PlayEventLambda values differ only in the 0 and 1 they are built with.
        activity.setContent { WatchTab(model, PlayEventLambda(model, 0), PlayEventLambda(model, 1)) }
        // Up to 500 rounds with a 10 ms sleep, roughly five seconds plus idle time, so background
        // loading can post its result back.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!(model.state as PlayState).isLoading) break
            Thread.sleep(10)
        }
        // Not loading, null and an empty list: the load finished with nothing to show.
        assertEquals(PlayState(false, null, emptyList()), model.state)
    }
}
