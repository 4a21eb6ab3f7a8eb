/*
 * Composable that lays out an icon and a centered caption in a ConstraintLayout. The image fills
 * the max size and WrapContentConstraints pins it to the parent's top, start and bottom. The text
 * is positioned relative to the icon through ReferenceConstraints(iconRef, 1), using the theme's
 * caption style.
 */
package app.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.constraints.ReferenceConstraints
import app.theme.LocalAppTypography

@Composable
fun WidgetContent(
        iconRes: Int,
        textRes: Int,
        textColor: Color
) {
    ConstraintLayout {
        val (iconRef, textRef) = createRefs()
        Image(
                painterResource(iconRes),
                null,
                Modifier.fillMaxSize().constrainAs(iconRef, WrapContentConstraints)
        )
        // Keyed on iconRef, so the same constraint object is reused across recompositions and is
        // rebuilt only when the reference changes.
        val textConstraints = remember(iconRef) { ReferenceConstraints(iconRef, 1) }
        Text(
                stringResource(textRes),
                Modifier.constrainAs(textRef, textConstraints),
                textColor,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.caption
        )
    }
}
