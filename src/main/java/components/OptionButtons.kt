package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.article.CustomTabEffectHandler
import app.dispatch.callComposable
import app.theme.LocalAppColors
import options.OptionButtonStyle

/**
 * An option: [title] above a button labelled [text] that calls [onClick], filled or outlined as
 * [style] says. Lowered, as its restart lambda (CustomTabEffectHandler's kind 1) calls it.
 */
fun OptionButtons(title: String, style: OptionButtonStyle, text: String, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(-1_046_117_101)
    callComposable(c) {
        Column(modifier) {
            if (title.isNotEmpty()) Text(title, color = LocalAppColors.current.title)
            if (style.filled) {
                Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(text) }
            } else {
                OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(text) }
            }
        }
    }
    c.endRestartGroup()?.updateScope { next, _ -> CustomTabEffectHandler(title, style, text, onClick, modifier, changed).invoke(next, 0) }
}
