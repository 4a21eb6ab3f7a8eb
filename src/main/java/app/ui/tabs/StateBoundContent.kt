/*
 * Lays out, inside a given constraint layout, a content item row constrained against a second
 * reference. When the flag is set, it also draws an icon that is bound to both references and uses
 * the supplied colors.
 */
package app.ui.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.garlevo.GarleVoConfig
import app.content.card.ContentItemsCardConfig
import app.content5.ContentItem
import app.onboarding.notification.ConstraintBlock
import app.ui.icons.ContentItemIcon
import app.ui.rows.ContentItemRow

/**
 * Constraint layout content: the item row constrained against the icon reference,
 * plus the icon when [showIcon] is set.
 */
class StateBoundContent(
    val layoutState: ConstraintLayoutScope,
    val content: ContentItem,
    val title: String,
    val subtitle: String,
    val style: ContentItemsCardConfig,
    val icon: () -> Any?,
    val showIcon: Boolean,
    val colors: GarleVoConfig,
) {
    @Composable
    operator fun invoke() {
        with(layoutState) {
            val (startAnchor, endAnchor) = createRefs()
            // The block is remembered per start reference, so it is rebuilt only when that
            // reference changes, not on every recomposition.
            val iconConstraint = remember(startAnchor) {
                ConstraintBlock(startAnchor, 2)
            }
            ContentItemRow(Modifier.constrainAs(endAnchor, iconConstraint), content, title, subtitle, style, icon)
            // The row's block names the start reference even when no icon is drawn on it.
            if (showIcon) {
                ContentItemIcon(layoutState, startAnchor, endAnchor, colors)
            }
        }
    }
}
