package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppTypography
import theme.Spacing

/** The gap between a button row's icon and label: the theme's gap between items. */
val Spacing.rowSpacing: Dp get() = itemSpacing.dp

/** A button row's icon and label colours: the palette's icon and text colours. */
val AppColors.iconColor: Color get() = icon
val AppColors.textColor: Color get() = text

/** A button row's label: the theme's button text. */
val AppTypography.label: TextStyle get() = button
