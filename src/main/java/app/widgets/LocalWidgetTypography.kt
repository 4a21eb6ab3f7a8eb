package app.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The widgets' text styles. Nothing in the build provides them (WidgetComposables, which would, is
 * out), so they hold their defaults.
 */
object LocalWidgetTypography {
    @JvmField
    val local: ProvidableCompositionLocal<WidgetTypography> = staticCompositionLocalOf { WidgetTypography() }

    val current: WidgetTypography
        @Composable
        @ReadOnlyComposable
        get() = local.current
}

/** The widgets' label style: 14sp, semi-bold, 17.5sp lines (WidgetComposables' emphasised 14sp label). */
class WidgetTypography(
    val label: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, lineHeight = 17.5.sp),
)
