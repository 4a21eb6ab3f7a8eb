package dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import app.theme.LocalAppColors

/**
 * The option dialog's texts (app.favorite.ui.HeaderCardContent draws them above its buttons): the
 * [title] in bold over the [message], centred in the dialog's column. Lowered, as that content
 * calls it; a null [modifier] is the plain one.
 */
fun DialogText(title: String, message: String, modifier: Modifier?, composer: Composer, changed: Int) {
    callComposable(composer) {
        val colors = LocalAppColors.current
        Column(
            modifier ?: Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(title, color = colors.title, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Text(message, color = colors.textSecondary, textAlign = TextAlign.Center)
        }
    }
}
