package promo

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import app.favorite.ui.ShowDialogLambda
import app.theme.LocalAppColors
import app.ui.components.overrideColor

/**
 * The promo's link button: [title] (when there is one) above a button that shows [content] and
 * [buttonText] and opens [url]. Its text, fill and outline take the first colour of each override
 * list (a "#RRGGBB" string or an ARGB number), else the theme's. Lowered, as its restart lambda
 * ([ShowDialogLambda], mode 1) calls it.
 */
fun show(
    title: String,
    buttonText: String,
    textColor: List<*>,
    fillColor: List<*>,
    outlineColor: List<*>,
    url: String,
    content: Function2<Composer, Int, Unit>,
    composer: Composer,
    changed: Int,
) {
    val c = composer.startRestartGroup(-1_118_052_467)
    callComposable(c) {
        val colors = LocalAppColors.current
        val uriHandler = LocalUriHandler.current
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (title.isNotEmpty()) Text(title, color = colors.title)
            OutlinedButton(
                onClick = { uriHandler.openUri(url) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = overrideColor(fillColor) ?: Color.Transparent,
                    contentColor = overrideColor(textColor) ?: colors.text,
                ),
                border = BorderStroke(1.dp, overrideColor(outlineColor) ?: colors.subtle),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    content(currentComposer, 0)
                    Text(buttonText)
                }
            }
        }
    }
    c.endRestartGroup()?.updateScope { next, _ ->
        ShowDialogLambda(title, buttonText, textColor, fillColor, outlineColor, url, content, changed).invoke(next, 0)
    }
}
