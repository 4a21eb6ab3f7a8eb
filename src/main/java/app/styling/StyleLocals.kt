package app.styling

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** The styles a host provides beside the theme: the colour of content drawn on its background. */
object StyleLocals {
    @JvmStatic
    fun values(darkTheme: Boolean, composer: Composer): Array<ProvidedValue<*>?> {
        val colors = if (darkTheme) AppColors.dark else AppColors.light
        return arrayOf(LocalContentColor provides Color(colors.headerText.toULong()))
    }
}
