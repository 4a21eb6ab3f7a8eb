package shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric: an outline whose corners differ is drawn through an Android Path.
@RunWith(RobolectricTestRunner::class)
class RoundedCornerShapesTest {
    private fun radii(shape: RoundedCornerShape, density: Float): List<Float> {
        val outline = shape.createOutline(Size(200f, 120f), LayoutDirection.Ltr, Density(density))
        val rect = (outline as Outline.Rounded).roundRect
        return listOf(rect.topLeftCornerRadius.x, rect.topRightCornerRadius.x, rect.bottomRightCornerRadius.x, rect.bottomLeftCornerRadius.x)
    }

    @Test
    fun circleCornersAreHalfTheSmallerSideAndDpCornersScaleWithDensity() {
        assertEquals(listOf(60f, 60f, 60f, 60f), radii(RoundedCornerShapes.CircleShape, 1f))
        assertEquals(listOf(16f, 16f, 16f, 16f), radii(RoundedCornerShapes.allCorners(8f), 2f))
        // Clockwise from the top start.
        assertEquals(listOf(1f, 2f, 3f, 4f), radii(RoundedCornerShapes.corners(1f, 2f, 3f, 4f), 1f))
    }

    @Test
    fun percentOutsideZeroToHundredIsRejected() {
        assertThrows(IllegalArgumentException::class.java) { PercentCornerSize(100.5f) }
        assertThrows(IllegalArgumentException::class.java) { PercentCornerSize(-1f) }
    }
}
