/*
 * Renders a text button by forwarding every parameter unchanged to ConfigLoader.textButton; the
 * nullable brush, background and hintTextRes are passed on without null checks here.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import components.ConfigLoader
import app.ui.DataHolderBase
import ui.s_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Shape

@Composable
fun TextButtonContent2(
    text: String,
    modifier: Modifier,
    textStyle: TextStyle,
    enabled: Boolean,
    textButtonColors: DataHolderBase,
    useUnspecifiedTextColor: Boolean,
    brush: s_2?,
    background: Shape?,
    contentPadding: PaddingValues,
    hintTextRes: Int?,
    onClick: () -> Unit,
) {
    // enabled and useUnspecifiedTextColor are adjacent Booleans, so their order must match
    // textButton's parameter list.
    ConfigLoader.textButton(
        text, modifier, textStyle, enabled, textButtonColors, useUnspecifiedTextColor, brush, background, contentPadding, hintTextRes, onClick
    )
}
