package app.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.content.card.ContentItemsCardConfig
import app.content5.ContentItem
import app.garlevo.GarleVoConfig
import app.theme.LocalAppColors
import app.ui.components.overrideColor
import coil.compose.AsyncImage

/**
 * A content item's card as its [style] sets it: the lead image (rounded when the style says),
 * [label] over the item's title, then its description, tags and date where the style shows them,
 * on the card colour and outline of the style's overrides (else the theme's), with a shadow, an
 * outline and rounded corners where the style asks; the brand bar at the bottom in the first colour
 * of [colors]' override when it has one. The card carries [testTag]; a click runs [onClick] while
 * [enabled].
 */
@Composable
fun ContentItemCard(
    content: ContentItem,
    label: String,
    testTag: String,
    style: ContentItemsCardConfig,
    enabled: Boolean,
    colors: GarleVoConfig,
    onClick: () -> Any?,
) {
    val theme = LocalAppColors.current
    val shape = if (style.roundedCorners) RoundedCornerShape(8.dp) else RectangleShape
    val textColor = overrideColor(style.textColorOverride) ?: theme.text
    var card = Modifier.fillMaxWidth().testTag(testTag)
    if (style.shadowEnabled) card = card.shadow(4.dp, shape)
    card = card.clip(shape).background(overrideColor(style.cardBackgroundColorOverride) ?: theme.cardBackground)
    if (style.outlineEnabled) card = card.border(1.dp, overrideColor(style.cardOutlineColorOverride) ?: theme.subtle, shape)
    Column(card.clickable(enabled = enabled) { onClick() }) {
        if (style.displayLeadImage && content.leadMediaUrl.isNotEmpty()) {
            AsyncImage(
                model = content.leadMediaUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
                    .clip(if (style.leadImageRoundedCorners) RoundedCornerShape(8.dp) else RectangleShape),
                contentScale = ContentScale.Crop,
            )
        }
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            if (label.isNotEmpty()) Text(label, color = theme.textSecondary)
            Text(content.title, color = textColor, fontWeight = FontWeight.Bold)
            if (style.displayDescription && content.description.isNotEmpty()) Text(content.description, color = textColor)
            if (style.displayTags && content.displayTags.isNotEmpty()) {
                Text(
                    content.displayTags.joinToString("  "),
                    Modifier.background(overrideColor(style.tagBackgroundColorOverride) ?: Color.Transparent).padding(horizontal = 4.dp),
                    color = overrideColor(style.tagTextColorOverride) ?: theme.textSecondary,
                )
            }
            if (style.displayDate) Text(content.timeStamp, color = theme.textSecondary)
        }
        val bar = overrideColor(colors.garleVoColorOverride)
        if (bar != null) Box(Modifier.fillMaxWidth().height(4.dp).background(bar))
    }
}
