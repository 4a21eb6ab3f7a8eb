package dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import app.favorite.ui.HeaderCardContent
import app.favorite.ui.ShowDialogLambda
import app.navigation6.ClickDispatchLambda
import app.theme.LocalAppColors

/**
 * The option dialog: [title] and [message] above a button labelled [firstOptionButtonText] that
 * runs [onFirstOption] (log in or register, as [ClickDispatchLambda] says) and, when [action]
 * names one, a second, outlined option that calls [onClick], as [HeaderCardContent] draws them.
 * Lowered, as its restart lambda ([ShowDialogLambda], mode 0) calls it.
 */
fun ShowDialog(
    modifier: Modifier,
    title: String,
    message: String,
    firstOptionButtonText: String,
    onFirstOption: ClickDispatchLambda,
    action: String?,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val c = composer.startRestartGroup(-1_604_388_249)
    val colors = callComposable(c) { LocalAppColors.current }
    // The card's body is app.favorite.ui.HeaderCardContent: its corner decorations, the texts
    // (DialogText) and the options (DialogButtons), on the dialog's rounded surface.
    HeaderCardContent(
        modifier.background(colors.surface, RoundedCornerShape(12.dp)),
        title, message, firstOptionButtonText, onFirstOption, action, onClick,
    ).invoke(c, 0)
    c.endRestartGroup()?.updateScope { next, _ ->
        ShowDialogLambda(modifier, title, message, firstOptionButtonText, onFirstOption, action, onClick, changed).invoke(next, 0)
    }
}
