package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's palette, as packed colour values: the header's text and the selected and unselected
 * tab labels on the screen's background.
 */
class AppColors(
    @JvmField val background: Long,
    @JvmField val headerText: Long,
    @JvmField val selectedText: Long,
    @JvmField val unselectedText: Long,
) {
    companion object {
        private fun packed(argb: Long): Long = Color(argb).value.toLong()

        @JvmField
        val light = AppColors(
            background = packed(0xFFF2F4F7),
            headerText = packed(0xFF0B1F3A),
            selectedText = packed(0xFFC8102E),
            unselectedText = packed(0xFF1A1A1A),
        )

        @JvmField
        val dark = AppColors(
            background = packed(0xFF0B1F3A),
            headerText = packed(0xFFFFFFFF),
            selectedText = packed(0xFFC8102E),
            unselectedText = packed(0xFFD0D0D0),
        )
    }
}
