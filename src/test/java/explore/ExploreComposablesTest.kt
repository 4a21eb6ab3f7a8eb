/*
 * Starts MainActivity under a local CMS rule, composes the Explore first tab, and waits for its
 * view model to finish loading. The final state must equal ScreenDetailState(false, null,
 * emptyList()).
 */
package explore

import android.os.Looper
import androidx.compose.runtime.currentComposer
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.telvidor.main.explore.tabs.ExploreTabFirstNamViewModel
import com.telvidor.main.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tabscreen.ScreenDetailState

/** The Explore tab's first tab in MainActivity: its view model comes from the activity's factory and loads when the screen starts. */
@RunWith(RobolectricTestRunner::class)
class ExploreComposablesTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    @Test
    fun theFirstTabTakesItsViewModelFromTheFactoryAndLoads() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // ViewModelProvider returns one instance per owner and class, so this is the model the
        // screen uses.
        val model = ViewModelProvider(activity)[ExploreTabFirstNamViewModel::class.java]
        activity.setContent { ExploreComposables.ExploreTabFirst(null, currentComposer, 0) }
        // Tries up to 500 rounds: idle the main looper, stop once loading ends, else sleep 10 ms.
        // A timeout doesn't throw here; the assertion below reports it.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            // The cast throws if the state is any other type.
            if (!(model.state as ScreenDetailState).isLoading) break
            Thread.sleep(10)
        }
        assertEquals(ScreenDetailState(false, null, emptyList()), model.state)
    }
}
