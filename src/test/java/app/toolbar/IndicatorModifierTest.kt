/*
 * Lays out a two-tab material3 TabRow 200dp wide with the second tab selected, and draws its
 * indicator through ComposedModifiers.composed with an IndicatorModifier. The indicator box's
 * position and pixel width are then read once composition and layout have run. The callbacks write
 * into local variables, so a left-over -1 shows a layout that never happened.
 */
package app.toolbar

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tab row's indicator (as TabIndicatorDrawer composes it): a fixed width, centred under the selected tab. */
@RunWith(RobolectricTestRunner::class)
class IndicatorModifierTest {

    @Test
    fun indicatorIsCentredUnderTheSelectedTab() {
        var x = -1f
        var width = -1
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            TabRow(
                selectedTabIndex = 1,
                modifier = Modifier.width(200.dp),
                indicator = { positions ->
                    Box(ui.ComposedModifiers.composed(Modifier, IndicatorModifier(40f, positions[1], 0)).height(2.dp)
                        .onGloballyPositioned { x = it.positionInParent().x; width = it.size.width })
                },
            ) {
                Tab(selected = false, onClick = {}) { Text("A") }
                Tab(selected = true, onClick = {}) { Text("B") }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Layout values are pixels, so the expected dp figures are scaled by the display density,
        // and the x check allows 1px of rounding.
        val density = activity.resources.displayMetrics.density
        // Two tabs of 100dp: the second starts at 100dp, so a 40dp indicator starts at 130dp.
        assertEquals(130f * density, x, 1f)
        // The width is compared after truncation to Int, like a measured pixel size.
        assertEquals((40 * density).toInt(), width)
    }
}
