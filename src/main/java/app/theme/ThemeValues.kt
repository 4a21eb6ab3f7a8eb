package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.ui.components.overrideColor

/** The palette in use. */
@Composable
@ReadOnlyComposable
fun themeColors(): AppColors = ColorsLocal.local.current

/** The text styles in use. */
@Composable
@ReadOnlyComposable
fun themeTypography(): AppTypography = TypographyLocal.local.current

/** The gap between an element and the one beside it, as the raw dp the constraint blocks take. */
@Composable
@ReadOnlyComposable
fun themeSpacing(): Float = LocalDimensions.current.spacing

/** The first colour of [overrides] that parses, else [default]. */
fun resolveColor(default: Color, overrides: List<*>): Color = overrideColor(overrides) ?: default
