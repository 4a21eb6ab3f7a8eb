package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The app's theme around a screen: the dark or the light palette, with the team's colour as its
 * accent where one is given, and the app's text styles, spacings and shapes.
 */
@Composable
fun AppTheme(darkTheme: Boolean, primaryColor: Color? = null, content: @Composable () -> Unit) {
    val palette = if (darkTheme) AppColors.dark else AppColors.light
    CompositionLocalProvider(
        ColorsLocal.local provides if (primaryColor == null) palette else palette.withAccent(primaryColor),
        TypographyLocal.local provides AppTypography.default,
        LocalDimensions provides AppDimensions.default,
        LocalAppShapes provides AppShapes.default,
        content = content,
    )
}

/** The theme's values in use, for composables (no argument) and for lowered code (its composer). */
object AppTheme {
    @Composable
    @ReadOnlyComposable
    fun colors(): AppColors = ColorsLocal.local.current

    fun colors(composer: Composer): AppColors = composer.consume(ColorsLocal.local)

    fun typography(composer: Composer): AppTypography = composer.consume(TypographyLocal.local)

    fun dimens(composer: Composer): AppDimensions = composer.consume(LocalDimensions)

    fun spacing(composer: Composer): AppDimensions = composer.consume(LocalDimensions)

    fun shapes(composer: Composer): AppShapes = composer.consume(LocalAppShapes)

    /** The colour an item's settings give, or the theme's when they give none. */
    fun resolveColor(default: Color, color: Color?): Color =
        if (color == null || color == Color.Unspecified) default else color

    fun cornerShape(radius: Dp): Shape = RoundedCornerShape(radius)
}
