package dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import app.navigation6.ClickDispatchLambda

/**
 * The option dialog's buttons (app.favorite.ui.HeaderCardContent draws them under its texts): one
 * labelled [firstOptionButtonText] that runs [onFirstOption] (log in or register, as
 * [ClickDispatchLambda] says) and, when [action] names one, a second, outlined option that calls
 * [onClick]. Lowered, as that content calls it; a null [modifier] is the plain one.
 */
fun DialogButtons(
    firstOptionButtonText: String,
    onFirstOption: ClickDispatchLambda,
    action: String?,
    onClick: () -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) {
    callComposable(composer) {
        Column(modifier ?: Modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = onFirstOption, modifier = Modifier.fillMaxWidth()) { Text(firstOptionButtonText) }
            if (action != null) {
                OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(action) }
            }
        }
    }
}
