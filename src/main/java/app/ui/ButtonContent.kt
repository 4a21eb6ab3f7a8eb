/*
 * Stores every argument of a filled-button call, and when invoked with a composer replays that
 * call through Buttons.FilledButton, returning Unit. The second argument of invoke is ignored. The
 * flag words are adjusted on each call, as described inside invoke.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.buttons.Buttons
import app.widgets.UiText

/**
 * changedFlags, changedFlags1 and defaultFlags are captured once. Every invoke rebuilds the same
 * adjusted flags from them, so repeated calls pass identical values.
 */
class ButtonContent(
    @JvmField val text: UiText,
    @JvmField val modifier: Modifier,
    @JvmField val textStyle: TextStyle,
    @JvmField val buttonData: DataHolderBase,
    @JvmField val enabled: Boolean,
    @JvmField val contentPadding: PaddingValues,
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val borderWidth: Float,
    @JvmField val borderColor: Long,
    @JvmField val onClick: () -> Unit,
    @JvmField val changedFlags: Int,
    @JvmField val changedFlags1: Int,
    @JvmField val defaultFlags: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        // Bit 1 is forced on before the flags are passed through app.dispatch.ComposerUtils.updateChangedFlags. The second flag word
        // and the default mask are passed through as they are.
        val changed = app.dispatch.ComposerUtils.updateChangedFlags(changedFlags or 1)
        val changed1 = app.dispatch.ComposerUtils.updateChangedFlags(changedFlags1)
        // The arguments follow the constructor's order, with the composer and the three flag
        // values appended last. Reordering the constructor without updating this call would pass
        // values into the wrong slots.
        Buttons.FilledButton(
            text,
            modifier,
            textStyle,
            buttonData,
            enabled,
            contentPadding,
            containerColor,
            contentColor,
            borderWidth,
            borderColor,
            onClick,
            composer,
            changed,
            changed1,
            defaultFlags
        )
        return Unit
    }
}
