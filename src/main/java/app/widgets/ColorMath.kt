package app.widgets

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import app.ui6.TextFieldLambda

/**
 * The widgets' text field in the lowered form its restart lambda ([TextFieldLambda]) calls: the
 * [label] over a bordered box that shows [value], or [hint] while the value is empty, in [textStyle]
 * and [textColor] (the hint in [hintColor]); tapping it runs [onClick] while [enabled] (the field
 * opens its input elsewhere, so the box itself takes no typing).
 */
object ColorMath {

    @JvmStatic
    fun TextField(
        modifier: Modifier,
        value: String,
        hint: String,
        label: String,
        textColor: Long,
        hintColor: Long,
        textStyle: TextStyle,
        enabled: Boolean,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
        id: Int,
    ) {
        val c = composer.startRestartGroup(-1_261_705_117)
        callComposable(c) { TextFieldBody(modifier, value, hint, label, textColor, hintColor, textStyle, enabled, onClick) }
        c.endRestartGroup()?.updateScope { next, _ ->
            TextFieldLambda(modifier, value, hint, label, textColor, hintColor, textStyle, enabled, onClick, changed, id).invoke(next, 0)
        }
    }

    @Composable
    private fun TextFieldBody(
        modifier: Modifier,
        value: String,
        hint: String,
        label: String,
        textColor: Long,
        hintColor: Long,
        textStyle: TextStyle,
        enabled: Boolean,
        onClick: () -> Unit,
    ) {
        val text = Color(textColor.toULong())
        Column(modifier) {
            if (label.isNotEmpty()) Text(label, style = textStyle, color = text)
            Text(
                value.ifEmpty { hint },
                Modifier.fillMaxWidth().padding(top = 4.dp)
                    .border(1.dp, Color(hintColor.toULong()), RoundedCornerShape(4.dp))
                    .clickable(enabled = enabled, onClick = onClick)
                    .padding(12.dp),
                style = textStyle,
                color = if (value.isEmpty()) Color(hintColor.toULong()) else text,
            )
        }
    }
}
