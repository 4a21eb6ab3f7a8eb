/*
 * Renders a styled text button by forwarding all eleven parameters to
 * ConfigLoader.styledTextButton, unchanged and in order.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import components.ConfigLoader
import app.ui.DataHolderBase
import l0.d_2
import app.widgets.UiText
import androidx.compose.foundation.layout.PaddingValues

@Composable
fun StyledTextButtonContent(
    text: UiText,
    modifier: Modifier,
    textStyle: TextStyle,
    enabled: Boolean,
    border: Long,
    buttonColors: DataHolderBase,
    brush: Boolean,
    contentPadding: d_2,
    interactionSource: PaddingValues,
    hintTextRes: Int?,
    onClick: () -> Unit,
) {
    // This call is positional, and enabled and brush share the Boolean type, so the compiler would
    // not catch those two being swapped.
    ConfigLoader.styledTextButton(
        text, modifier, textStyle, enabled, border, buttonColors, brush, contentPadding, interactionSource, hintTextRes, onClick
    )
}
