/*
 * Draws one content item as a clickable row. Each colour comes from the card config's override
 * through overrideColor, and falls back to the theme's colour when that gives null.
 */
package app.ui.rows

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.content.card.ContentItemsCardConfig
import app.content5.ContentItem
import app.theme.LocalAppColors
import app.ui.components.overrideColor
import coil.compose.AsyncImage

/**
 * A content item as a row: its lead image as a thumbnail where [style] shows it, then [title] over
 * [subtitle] (when given) and the item's date where the style shows it, on the style's card and
 * text colours (else the theme's). A click runs [onClick].
 */
@Composable
fun ContentItemRow(
    modifier: Modifier,
    content: ContentItem,
    title: String,
    subtitle: String,
    style: ContentItemsCardConfig,
    onClick: () -> Any?,
) {
    // The theme supplies every fallback colour. The date always uses the theme's textSecondary,
    // even when a text colour override is set.
    val theme = LocalAppColors.current
    val textColor = overrideColor(style.textColorOverride) ?: theme.text
    // Background comes before clickable and padding, so both the tinted area and the click target
    // include the 12 dp padding.
    Row(
        modifier.background(overrideColor(style.cardBackgroundColorOverride) ?: theme.cardBackground)
            .clickable { onClick() }.padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty URL skips the image even when displayLeadImage is set, so the text column then
        // starts at the row's start.
        if (style.displayLeadImage && content.leadMediaUrl.isNotEmpty()) {
            // Crop fills the 72 dp square, so a non-square image loses its edges instead of being
            // letterboxed.
            AsyncImage(
                model = content.leadMediaUrl,
                contentDescription = null,
                modifier = Modifier.size(72.dp)
                    .clip(if (style.leadImageRoundedCorners) RoundedCornerShape(8.dp) else RectangleShape),
                contentScale = ContentScale.Crop,
            )
        }
        // Weight 1 gives the text column all the width left after the thumbnail and the 12 dp gap.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(title, color = textColor, fontWeight = FontWeight.Bold)
            // An empty subtitle adds no Text, so spacedBy leaves no extra 4 dp gap for it.
            if (subtitle.isNotEmpty()) Text(subtitle, color = textColor)
            if (style.displayDate) Text(content.timeStamp, color = theme.textSecondary)
        }
    }
}
