/*
 * Restart lambda for a clickable button: it captures the button's modifier, text, selection, click
 * handler, enabled state and style, and on each invoke calls ClickableButton again with the
 * composer it is given.
 */
package app.favorite.ui

import android.support.v4.media.session.ClickableButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import button.ButtonStyle

class ClickableButtonLambda(
    private val modifier: Modifier,
    private val text: String?,
    private val isSelected: Boolean,
    private val onClick: () -> Unit,
    private val isEnabled: Boolean,
    private val style: ButtonStyle,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed value passed to invoke is ignored; the call always uses the flags derived
        // from updateChangedFlags(1), whatever the caller reports.
        ClickableButton(
            modifier,
            text,
            isSelected,
            onClick,
            isEnabled,
            style,
            composer,
            updateChangedFlags(1)
        )
    }
}
