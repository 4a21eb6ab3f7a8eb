/*
 * Replays a menu row: invoke ignores the incoming flags and calls MenuItemRow.menuRow with the
 * stored arguments.
 */
package app.ui.menu

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import app.dispatch.ComposerUtils

/**
 * Restart lambda that recomposes [MenuItemRow.menuRow] with the arguments it first received.
 */
class IconTextButtonLambda(
    val text: String,
    val leadingIcon: Painter,
    val onClick: () -> Unit,
    val trailingIcon: Painter?,
    val enabled: Boolean,
    val changed: Int,
    val defaultFlags: Int
): Function2<Composer, Int, Any> {

    override fun invoke(p1: Composer, p2: Int): Any {
        // Bit 0x1 is always set on the stored changed value before updateChangedFlags rewrites it.
        val flags = ComposerUtils.updateChangedFlags(changed or 0x1)
        MenuItemRow.menuRow(text, leadingIcon, onClick, trailingIcon, enabled, p1, flags, defaultFlags)
        return Unit
    }

}
