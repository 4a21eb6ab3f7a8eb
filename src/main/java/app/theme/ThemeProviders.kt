package app.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue

/** The theme's values for a host to provide to its content. */
object ThemeProviders {
    /**
     * The palette and the text styles. Bit 2 of defaults means no palette was given, so the dark or
     * the light one is picked by darkTheme.
     */
    @JvmStatic
    fun themeValues(darkTheme: Boolean, palette: AppColors?, composer: Composer, defaults: Int): Array<ProvidedValue<*>?> {
        val colors = if ((defaults and 2) != 0) (if (darkTheme) AppColors.dark else AppColors.light) else palette!!
        return arrayOf(
            ColorsLocal.local provides colors,
            TypographyLocal.local provides AppTypography.default,
        )
    }
}
