/*
 * Stores the arguments of an outlined-button call, and when invoked with a composer forwards them
 * to Buttons.OutlinedButton, returning Unit. The second argument of invoke is ignored, and a
 * single flag word is computed at each call.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.buttons.Buttons
import app.widgets.UiText

/**
 * Compared with ButtonContent, it adds isLoading and a nullable iconRes and places enabled before
 * buttonData. The call below keeps that same order.
 */
class OutlinedButtonContent(
    @JvmField val text: UiText,
    @JvmField val modifier: Modifier,
    @JvmField val textStyle: TextStyle,
    @JvmField val enabled: Boolean,
    @JvmField val buttonData: DataHolderBase,
    @JvmField val isLoading: Boolean,
    @JvmField val contentPadding: PaddingValues,
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val borderWidth: Float,
    @JvmField val borderColor: Long,
    @JvmField val iconRes: Int?,
    @JvmField val onClick: () -> Unit,
    changedFlags: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        // The flag word is computed from the constant 1, so OutlinedButton receives the same value
        // on every invoke. No second flag word or default mask is passed.
        val changed = app.dispatch.ComposerUtils.updateChangedFlags(1)
        Buttons.OutlinedButton(
            text,
            modifier,
            textStyle,
            enabled,
            buttonData,
            isLoading,
            contentPadding,
            containerColor,
            contentColor,
            borderWidth,
            borderColor,
            iconRes,
            onClick,
            composer,
            changed
        )
        return Unit
    }
}
