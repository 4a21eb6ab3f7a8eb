package util

import androidx.compose.ui.graphics.Color

/** [color] as a control shows it: dimmed to Material's disabled alpha (38%) when [disabled]. */
fun disabledColor(color: Color, disabled: Boolean): Color = if (disabled) color.copy(alpha = 0.38f) else color
