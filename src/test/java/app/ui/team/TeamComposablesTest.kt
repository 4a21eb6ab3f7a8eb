/*
 * Composes the moments widget block twice in one activity, once with loaded data and once in its
 * initial state, and gathers every text in the semantics tree. The loaded data holds three labels
 * of which only the first two may show, and the initial-state block must add no text at all.
 */
package app.ui.team

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.nam.InitialState
import app.nam.NamWidgetEntity
import app.state.Loaded
import app.widget.data.MomentsWidgetSource
import app.widgets.data.WSCMomentsWidgetData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.root

/** The moments widget's block: its labels up to the widget's maximum once loaded, nothing before. */
@RunWith(RobolectricTestRunner::class)
class TeamComposablesTest {

    @Test
    fun loadedWidgetShowsItsFirstLabelsAndANotLoadedOneNothing() {
        val entity = NamWidgetEntity("Moments", "moments", emptyMap())
        // Three labels go in with 2 as the third argument, so the expected output of One and Two
        // shows the cut.
        val loaded = MomentsWidgetSource(entity, Loaded(WSCMomentsWidgetData(mutableListOf("One", "Two", "Three"), null, 2, false)))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            matchStatsContent(loaded)
            matchStatsContent(MomentsWidgetSource(entity, InitialState))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The testing root helper finds the Compose view root under the decor view; true asks for
        // the merged tree.
        val nodes = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
        assertEquals(listOf("One", "Two"), nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } })
    }
}
