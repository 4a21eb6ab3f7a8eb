/*
 * Renders an icon button by passing every parameter to ConfigLoader.iconButton unchanged and in
 * declaration order; no state or logic lives here.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import components.ConfigLoader
import app.ui.DataHolderBase
import app.widgets.UiText
import androidx.compose.foundation.layout.PaddingValues

@Composable
fun IconButtonContent(
    text: UiText,
    modifier: Modifier,
    textStyle: TextStyle,
    enabled: Boolean,
    buttonColors: DataHolderBase,
    brush: Boolean,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
) {
    // enabled and brush are both Boolean, so swapping them in this positional call would still
    // compile.
    ConfigLoader.iconButton(
        text, modifier, textStyle, enabled, buttonColors, brush, contentPadding, onClick
    )
}
