package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's palette, as packed colour values: the header's text and the selected and unselected
 * tab labels on the screen's background; then, as colours, the accent (the team's colour where a
 * screen gives one), the surfaces and cards, texts, icons and notices of the match and profile screens.
 */
class AppColors(
    @JvmField val background: Long,
    @JvmField val headerText: Long,
    @JvmField val selectedText: Long,
    @JvmField val unselectedText: Long,
    val accent: Color,
    val onAccent: Color,
    val surface: Color,
    val surfaceMuted: Color,
    val cardBackground: Color,
    val onSurfaceMuted: Color,
    val headerBackground: Color,
    val text: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val title: Color,
    val subtitle: Color,
    val icon: Color,
    val subtle: Color,
    val warning: Color,
    val notificationFirst: Color,
    val notificationSecond: Color,
    /** True for the dark palette (and its copies with another accent). */
    val isDark: Boolean,
) {
    /** Texts and icons drawn on the screen's background, packed for the lowered code. */
    @JvmField
    val contentColor: Long = text.value.toLong()

    /** The thin dividers between a block's items, packed for the lowered code. */
    @JvmField
    val dividerColor: Long = subtle.value.toLong()

    /** A tab's label, the buttons' fill and their text, and the end of the onboarding's gradient, packed. */
    @JvmField
    val tabLabel: Long = unselectedText

    @JvmField
    val buttonBackground: Long = accent.value.toLong()

    @JvmField
    val buttonContent: Long = onAccent.value.toLong()

    @JvmField
    val gradientEnd: Long = background

    /** The accent and the icons' tint, packed for the lowered code. */
    @JvmField
    val accentColor: Long = accent.value.toLong()

    @JvmField
    val iconTint: Long = icon.value.toLong()

    /** The selected tab's label colour, which its indicator takes too (as ComposeHelpers' tab row), packed. */
    @JvmField
    val primaryColor: Long = selectedText

    /** A paragraph's text on the screen's background. */
    val bodyText: Color
        get() = text

    /** The same palette with another accent: the team's colour on the team's pages. */
    fun withAccent(color: Color): AppColors = AppColors(
        background, headerText, selectedText, unselectedText, color, onAccent, surface, surfaceMuted, cardBackground,
        onSurfaceMuted, headerBackground, text, textPrimary, textSecondary, title, subtitle, icon, subtle,
        warning, notificationFirst, notificationSecond, isDark,
    )

    companion object {
        private fun packed(argb: Long): Long = Color(argb).value.toLong()

        @JvmField
        val light = AppColors(
            background = packed(0xFFF2F4F7),
            headerText = packed(0xFF0B1F3A),
            selectedText = packed(0xFFC8102E),
            unselectedText = packed(0xFF1A1A1A),
            accent = Color(0xFFC8102E),
            onAccent = Color.White,
            surface = Color.White,
            surfaceMuted = Color(0xFFE1E5EB),
            cardBackground = Color.White,
            onSurfaceMuted = Color(0xFF4A5568),
            headerBackground = Color(0xFF0B1F3A),
            text = Color(0xFF1A1A1A),
            textPrimary = Color(0xFF0B1F3A),
            textSecondary = Color(0xFF5A6472),
            title = Color(0xFF0B1F3A),
            subtitle = Color(0xFF5A6472),
            icon = Color(0xFF0B1F3A),
            subtle = Color(0xFFCBD2DC),
            warning = Color(0xFFD97706),
            notificationFirst = Color(0xFFFFFFFF),
            notificationSecond = Color(0xFFE8ECF2),
            isDark = false,
        )

        @JvmField
        val dark = AppColors(
            background = packed(0xFF0B1F3A),
            headerText = packed(0xFFFFFFFF),
            selectedText = packed(0xFFC8102E),
            unselectedText = packed(0xFFD0D0D0),
            accent = Color(0xFFC8102E),
            onAccent = Color.White,
            surface = Color(0xFF14294A),
            surfaceMuted = Color(0xFF22375A),
            cardBackground = Color(0xFF14294A),
            onSurfaceMuted = Color(0xFFB8C2D0),
            headerBackground = Color(0xFF14294A),
            text = Color(0xFFF2F4F7),
            textPrimary = Color.White,
            textSecondary = Color(0xFFB8C2D0),
            title = Color.White,
            subtitle = Color(0xFFB8C2D0),
            icon = Color.White,
            subtle = Color(0xFF3A4D6B),
            warning = Color(0xFFF59E0B),
            notificationFirst = Color(0xFF22375A),
            notificationSecond = Color(0xFF2C4268),
            isDark = true,
        )
    }
}
