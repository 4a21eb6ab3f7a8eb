/*
 * Lays out an outlined button's inner content in one row: the label text, optionally uppercased,
 * then a small gap and an optional icon tinted with the given text color.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import app.widgets.UiText

@Composable
fun OutlinedButtonContent2(text: UiText, transform: Boolean, textStyle: TextStyle, iconRes: Int?, textColor: Color) {
    Row {
        // Uppercasing follows the current locale's case rules; when transform is false, asString()
        // is shown as is.
        Text(text = if (transform) text.asString().toUpperCase(Locale.current) else text.asString(), style = textStyle)
        // The 4.dp spacer is added even when iconRes is null, which leaves trailing space after
        // the label.
        Spacer(Modifier.width(4.dp))
        iconRes?.let { Icon(painter = painterResource(id = it), contentDescription = null, modifier = Modifier.padding(2.dp), tint = textColor) }
    }
}
