/*
 * Stores the arguments of a text-button call, and when invoked with a composer forwards them to
 * Buttons.TextButton, returning Unit. The second argument of invoke is ignored. The flag words are
 * rebuilt on each invoke from the stored fields, in the same way as ButtonContent.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.buttons.Buttons
import app.widgets.UiText

/**
 * Compared with ButtonContent, it adds a Shape, isLoading and a nullable iconRes, and takes no
 * border width or colour. enabled comes before buttonData.
 */
class TextButtonContent(
    @JvmField val text: UiText,
    @JvmField val modifier: Modifier,
    @JvmField val textStyle: TextStyle,
    @JvmField val enabled: Boolean,
    @JvmField val buttonData: DataHolderBase,
    @JvmField val isLoading: Boolean,
    @JvmField val shape: Shape,
    @JvmField val contentPadding: PaddingValues,
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val iconRes: Int?,
    @JvmField val onClick: () -> Unit,
    @JvmField val changedFlags: Int,
    @JvmField val changedFlags1: Int,
    @JvmField val defaultFlags: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        // Bit 1 is OR'd into the first flag word and both words go through app.dispatch.ComposerUtils.updateChangedFlags, the same as
        // in ButtonContent. defaultFlags is passed through unchanged.
        val changed = app.dispatch.ComposerUtils.updateChangedFlags(changedFlags or 1)
        val changed1 = app.dispatch.ComposerUtils.updateChangedFlags(changedFlags1)
        // The arguments follow the constructor's order, with the composer, both adjusted flag
        // words and defaultFlags appended last.
        Buttons.TextButton(
            text,
            modifier,
            textStyle,
            enabled,
            buttonData,
            isLoading,
            shape,
            contentPadding,
            containerColor,
            contentColor,
            iconRes,
            onClick,
            composer,
            changed,
            changed1,
            defaultFlags
        )
        return Unit
    }
}
