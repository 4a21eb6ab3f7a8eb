/*
 * Renders one tab as a 32 dp clipped, selectable graphic. The tab named "Team" shows the crest
 * drawable as an untinted Image, and every other tab shows its own iconRes as an Icon tinted with
 * tint. Both branches use the same selectable modifier, so a click calls onTabClick and the ripple
 * follows the supplied interaction source.
 */
package app.tabs

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.navigation.Tab

/**
 * Draws one bottom-bar tab.
 */
class TabContentLambda(
    private val tab: Tab,
    private val crestRes: Int,
    private val selected: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val onTabClick: () -> Unit,
    private val tint: Color
) {
    @Composable operator fun invoke() {
        // The match is an exact, case-sensitive string comparison, so a tab named "team" takes the
        // Icon branch.
        if (tab.name == "Team") {
            // The team tab shows the crest image untinted
            Image(
                painter = painterResource(crestRes),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clip(MaterialTheme.shapes.large)
                    .selectable(selected, interactionSource, ripple(), true, null, onTabClick)
            )
        } else {
            // Only this branch uses tint, and crestRes is ignored here.
            Icon(
                painter = painterResource(tab.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clip(MaterialTheme.shapes.large)
                    .selectable(selected, interactionSource, ripple(), true, null, onTabClick),
                tint = tint
            )
        }
    }
}
