package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's spacings: the medium gap, the gap between items and the gap between sections. */
class AppDimensions(
    val medium: Dp,
    val itemSpacing: Dp,
    val sectionSpacing: Dp,
) {
    companion object {
        @JvmField
        val default = AppDimensions(medium = 16.dp, itemSpacing = 8.dp, sectionSpacing = 24.dp)
    }
}
