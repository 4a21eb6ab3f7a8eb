/*
 * Draws, inside an existing constraint layout, a body-styled title and a forward arrow icon that
 * runs a supplied callback when clicked. Both take their color from the theme text color adjusted
 * by the content's color overrides. The title is constrained against the icon's reference using
 * the theme spacing and the value 6. The icon uses the shared block that pins it to the parent's
 * start, top and end. Each composition creates two references, one for each element.
 */
package app.ui.tabs

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.sharp.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.content.ContentHolder
import app.theme.resolveColor
import app.theme.themeColors
import app.theme.themeSpacing
import app.theme.themeTypography
import app.ui5.SpacedConstraintBlock

/**
 * Constraint layout content: a title text followed by a clickable "More Content" arrow.
 */
class MoreContentButton(
    val layoutState: ConstraintLayoutScope,
    val content: ContentHolder,
    val text: String,
    val onLongClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        val colorOverrides = content.colorOverrides
        with(layoutState) {
            // The title's block takes the icon's reference, so both references must exist before
            // either element is constrained.
            val (startAnchor, endAnchor) = createRefs()
            val spacing = themeSpacing()
            val color = resolveColor(themeColors().text, colorOverrides)
            val style = themeTypography().body
            // The title is limited to two lines and ends in an ellipsis when it is longer.
            Text(
                text = text,
                modifier = Modifier.constrainAs(startAnchor, SpacedConstraintBlock(endAnchor, spacing, 6)),
                color = color,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = style,
            )
            // The callback named onLongClick runs on a plain click, because this modifier sets no
            // long-press handler.
            val clickableModifier = Modifier.clickable { onLongClick() }
            Icon(
                imageVector = Icons.AutoMirrored.Sharp.ArrowForward,
                contentDescription = "More Content",
                modifier = clickableModifier.constrainAs(endAnchor, ConstrainedSpacing),
                tint = resolveColor(themeColors().text, colorOverrides),
            )
        }
    }
}
