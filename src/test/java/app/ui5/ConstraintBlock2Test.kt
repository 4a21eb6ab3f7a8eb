package app.ui5

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shared constraint blocks as a ConstraintLayout applies them to an element. */
@RunWith(RobolectricTestRunner::class)
class ConstraintBlock2Test {

    private fun sizeUnder(block: (app.layout.ConstraintScope) -> Unit): Pair<IntSize, Int> {
        var element = IntSize.Zero
        var parentWidth = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ConstraintLayout(Modifier.size(300.dp).onGloballyPositioned { parentWidth = it.size.width }) {
                val ref = createRef()
                Box(Modifier.constrainAs(ref, block).onGloballyPositioned { element = it.size }) {
                    Box(Modifier.size(40.dp, 20.dp))
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return element to parentWidth
    }

    @Test
    fun spreadBlockFillsTheParentsWidthAndWrapsItsHeight() {
        val (spread, parentWidth) = sizeUnder(ConstraintBlock2.SPREAD)
        val (wrap, _) = sizeUnder(ConstraintBlock2.WRAP)

        assertEquals(parentWidth, spread.width)
        assertEquals(wrap.height, spread.height)
        assertEquals(wrap.width * 20, wrap.height * 40)
    }
}
