package dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import app.favorite.ui.ShowDialogLambda
import app.navigation6.ClickDispatchLambda
import app.theme.LocalAppColors

/**
 * The option dialog: [title] and [message] above a button labelled [firstOptionButtonText] that
 * runs [onFirstOption] (log in or register, as [ClickDispatchLambda] says) and, when [action]
 * names one, a second, outlined option that calls [onClick]. Lowered, as its restart lambda
 * ([ShowDialogLambda], mode 0) calls it.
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
    callComposable(c) {
        val colors = LocalAppColors.current
        Column(
            modifier.background(colors.surface, RoundedCornerShape(12.dp)).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(title, color = colors.title, fontWeight = FontWeight.Bold)
            Text(message, color = colors.textSecondary)
            Button(onClick = onFirstOption, modifier = Modifier.fillMaxWidth()) { Text(firstOptionButtonText) }
            if (action != null) {
                OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(action) }
            }
        }
    }
    c.endRestartGroup()?.updateScope { next, _ ->
        ShowDialogLambda(modifier, title, message, firstOptionButtonText, onFirstOption, action, onClick, changed).invoke(next, 0)
    }
}
