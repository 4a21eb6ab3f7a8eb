package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import theme.LocalColors
import theme.LocalSpacing
import theme.LocalTypography
import util.disabledColor

/**
 * With type 0 the flag means "uppercase the label", and textStyle and iconRes are read;
 * otherwise it means "enabled" and leadingIcon is required.
 */
@Composable
fun ButtonContent2(
    type: Int,
    text: Boolean,
    text1: String,
    textStyle: TextStyle?,
    iconRes: Int?,
    leadingIcon: Painter?,
    trailingIcon: Painter?,
) {
    // type 0: label (uppercased when the flag is set) with an optional icon; otherwise: icon, label and optional icon, dimmed when the flag (enabled) is false
    when(type) {
        0 -> {
            // A null textStyle falls back to TextStyle.Default, and uppercasing follows the
            // current locale.
            Text(text = if (text) text1.toUpperCase(Locale.current) else text1, style = textStyle ?: TextStyle.Default)
            iconRes?.let {
                // The 8dp gap is only added when an icon follows, so a label without an icon gets
                // no trailing space.
                Spacer(Modifier.width(8.dp))
                Icon(painter = painterResource(id = iconRes), contentDescription = null, modifier = Modifier.size(22.dp))
            }
        }
        else -> {
            Row(
                horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.rowSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Throws if leadingIcon is null in this branch, so callers using a type other than
                // 0 must always supply it.
                Icon(leadingIcon!!, contentDescription = null, modifier = Modifier.size(32.dp), tint = disabledColor(LocalColors.current.iconColor, !text))
                // The weight makes the label take the remaining width, pushing the trailing icon
                // to the row's end.
                Text(text = text1, modifier = Modifier.weight(1f), color = disabledColor(LocalColors.current.textColor, !text), style = LocalTypography.current.label)
                trailingIcon?.let {
                    // The trailing icon is tinted with the text colour, not the icon colour, so it
                    // dims together with the label.
                    Icon(it, contentDescription = null, modifier = Modifier.size(28.dp), tint = disabledColor(LocalColors.current.textColor, !text))
                }
            }
        }
    }
}
