/*
 * Starts the main activity on the Explore tab and works its Compose tab row through the semantics
 * tree. tab() finds the one node whose text equals a title. The test checks that the first tab is
 * selected and the second tab's view model does not exist yet. It then clicks the second tab and
 * checks that it becomes selected and that its view model is now in the activity's store.
 */
package app.explore

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.navigation.MainTab
import app.tabs.setSelectedTab
import com.telvidor.main.explore.tabs.ExploreTabSecondViewModel
import com.telvidor.main.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.find
import testing.root
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TabsScreenTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    @Test
    fun tappingTheExploreTabRowsSecondTabShowsItsScreen() {
        // Set before the activity is built, so the activity opens on Explore.
        setSelectedTab(MainTab.Explore)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single throws if no node or more than one node carries the title, so a missing or
        // repeated title fails the test.
        fun tab(title: String) = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
            .single { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == title } }
        // The Explore tab shows its tab row (SectionTab's titles) over its first tab screen only.
        assertEquals(true, tab("Tab one").config[SemanticsProperties.Selected])
        // The view model is created only once its tab is shown, so it is absent here.
        assertNull(find(activity.viewModelStore, ExploreTabSecondViewModel::class.java))
        tab("Tab two").config[SemanticsActions.OnClick].action!!.invoke()
        // Two seconds of main-looper time lets the tab switch and the new screen's composition
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(true, tab("Tab two").config[SemanticsProperties.Selected])
        assertNotNull(find(activity.viewModelStore, ExploreTabSecondViewModel::class.java))
    }
}
