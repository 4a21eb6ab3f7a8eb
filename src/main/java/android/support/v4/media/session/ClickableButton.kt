package android.support.v4.media.session

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch.callComposable
import app.favorite.ui.ClickableButtonLambda
import button.ButtonStyle

/**
 * A button labelled [text] that calls [onClick] while [isEnabled]: filled when [style] is or when
 * [isSelected], else outlined. Lowered, as its restart lambda ([ClickableButtonLambda]) calls it.
 */
fun ClickableButton(
    modifier: Modifier,
    text: String?,
    isSelected: Boolean,
    onClick: () -> Unit,
    isEnabled: Boolean,
    style: ButtonStyle,
    composer: Composer,
    changed: Int,
) {
    val c = composer.startRestartGroup(-1_207_342_611)
    callComposable(c) {
        if (style.filled || isSelected) {
            Button(onClick = onClick, modifier = modifier, enabled = isEnabled) { Text(text ?: "") }
        } else {
            OutlinedButton(onClick = onClick, modifier = modifier, enabled = isEnabled) { Text(text ?: "") }
        }
    }
    c.endRestartGroup()?.updateScope { next, _ ->
        ClickableButtonLambda(modifier, text, isSelected, onClick, isEnabled, style, changed).invoke(next, 0)
    }
}
