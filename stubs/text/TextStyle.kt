// text.TextStyle: Compose ui-text's TextStyle constructor (androidx.compose.ui.text.TextStyle) in the
// form the decompiled code calls it: size, weight, family, letter spacing and line height, then the
// defaults mask of the parameters left at their defaults.
package text

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import fontweight.FontWeight

@Suppress("UNUSED_PARAMETER")
fun TextStyle(
    fontSize: TextUnit,
    fontWeight: FontWeight,
    fontFamily: FontFamily,
    letterSpacing: TextUnit,
    lineHeight: TextUnit,
    defaults: Int,
): androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle(
    fontSize = fontSize,
    fontWeight = fontWeight.toCompose(),
    fontFamily = fontFamily,
    letterSpacing = letterSpacing,
    lineHeight = lineHeight,
)
