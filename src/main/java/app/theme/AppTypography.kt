package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's text styles: the header's title and the tabs' labels. */
class AppTypography(
    @JvmField val headerTitle: TextStyle,
    @JvmField val tabLabel: TextStyle,
) {
    companion object {
        @JvmField
        val default = AppTypography(
            headerTitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp),
            tabLabel = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 18.sp),
        )
    }
}
