package toolbars

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.material.TextComposables
import app.widgets.UiText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.root

/** The top bar: its title (through ToolbarContent's row) and its actions, in that order. */
@RunWith(RobolectricTestRunner::class)
class ToolbarsTest {

    @Test
    fun barShowsTitleAndActions() {
        val action: Function3<Any?, Any?, Any?, Any?> = { _, composer, _ ->
            TextComposables.text("Skip", null, 0L, 0L, 0L, null, 0L, 0, true, 0, 0, null, null,
                composer as androidx.compose.runtime.Composer, 0, 0, 0x1fffe)
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Defaults: font size, text style, colours, insets and navigation icon (bits 2 to 7).
            Toolbars.BaseToolbar(UiText("Fixtures"), null, 0L, null, 0L, 0L, null, null, action, currentComposer, 0, 0xfc)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertEquals(listOf("Fixtures", "Skip"), texts)
    }
}
