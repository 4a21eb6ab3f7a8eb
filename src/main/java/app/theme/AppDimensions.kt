package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's spacings: the medium gap, the gap between items and the gap between sections; the
 * smallest, small and large gaps, the screen's side margin, the cards' icon and their buttons' padding;
 * the horizontal and vertical padding of a themed block; the gap beside a separator, which is also
 * the height of the short divider between two texts, and that divider's start and end padding.
 */
class AppDimensions(
    val medium: Dp,
    val itemSpacing: Dp,
    val sectionSpacing: Dp,
    val small: Dp = 8.dp,
    val spacingSmall: Dp = 4.dp,
    val large: Dp = 24.dp,
    val horizontal: Dp = 16.dp,
    val screenHorizontal: Dp = 16.dp,
    val iconSize: Dp = 24.dp,
    val buttonHorizontal: Dp = 16.dp,
    val buttonVertical: Dp = 8.dp,
    val horizontalPadding: Dp = 16.dp,
    val verticalPadding: Dp = 8.dp,
    val separatorSpacing: Dp = 12.dp,
    val dividerStartPadding: Dp = 8.dp,
    val dividerEndPadding: Dp = 8.dp,
) {
    /** The gap between an icon and its text, as the raw dp the lowered constraint blocks take. */
    val spacing: Float
        get() = small.value

    /** A block's padding on every side. */
    val padding: Dp
        get() = medium

    companion object {
        @JvmField
        val default = AppDimensions(medium = 16.dp, itemSpacing = 8.dp, sectionSpacing = 24.dp)
    }
}
