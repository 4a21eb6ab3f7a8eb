package app.match

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.constraintlayout.compose.ConstraintLayout
import app.garremex.GarreMexUiEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.root

/** The match centre's info rows: which of the match's details each variant shows. */
@RunWith(RobolectricTestRunner::class)
class GarreMexSectionTest {

    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    private fun textsShown(info: GarreMexUiEntity, variant: Int): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val state = remember { mutableStateOf(Unit) }
            ConstraintLayout {
                GarreMexSection(state, this, {}, info, variant).invoke(currentComposer, 0)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    @Test
    fun eachRowShowsItsDetailsAndLeavesOutTheEmptyOnes() {
        val info = GarreMexUiEntity(
            eventPhase = "Pool A", dayKickoff = "Sat 9 Sep", venue = "Stade de France", officialName = "J. Peyper",
        )
        assertEquals(listOf("Pool A", "Sat 9 Sep"), textsShown(info, 0))
        assertEquals(listOf("Sat 9 Sep"), textsShown(info.copy(eventPhase = ""), 0))
        assertEquals(listOf("J. Peyper"), textsShown(info, 1))
        assertEquals(listOf("Stade de France"), textsShown(info, 2))
        assertEquals(emptyList<String>(), textsShown(info.copy(venue = ""), 2))
    }
}
