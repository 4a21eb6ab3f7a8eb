/*
 * Draws a content item's card in Compose through a hand-written restart-group entry point rather
 * than a @Composable call. itemsCard opens a restart group on the given Composer, runs the
 * composable body inside it through callComposable, then closes the group. On closing it registers
 * an update scope that rebuilds the same call through ContentWrapperLambda, so recomposition
 * re-enters with the same arguments. ItemsCardBody reads the theme and each config flag, builds
 * one modifier chain for the card, then lays out the image and the text column.
 */
package items

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.content.card.ContentItemsCardConfig
import app.content5.ContentItem
import app.dispatch.callComposable
import app.theme.LocalAppColors
import app.ui.components.overrideColor
import app.ui3.ContentWrapperLambda
import coil.compose.AsyncImage

object TypeUtils {
    /**
     * A content item's card in the lowered form its restart lambda ([ContentWrapperLambda]) calls:
     * the lead image where [config] shows it, [title] (else the item's title) over [message] (else
     * the item's description where the config shows it), then its tags and date where the config
     * shows them, on the config's card colour, outline, shadow and corners (else the theme's). A
     * click runs [onAction] when one is given. A null [modifier] is the plain Modifier.
     */
    @JvmStatic
    fun itemsCard(
        modifier: Modifier?,
        content: ContentItem,
        title: String?,
        message: String?,
        config: ContentItemsCardConfig,
        onAction: (() -> Unit)?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // startRestartGroup must be paired with the endRestartGroup below on the same composer,
        // with no early return in between; the fixed key identifies this group across
        // compositions.
        val c = composer.startRestartGroup(1_530_716_962)
        callComposable(c) { ItemsCardBody(modifier ?: Modifier, content, title, message, config, onAction) }
        // endRestartGroup gives null when there is no scope to update, and then nothing is
        // registered; otherwise the lambda passes the original, possibly null, modifier and the
        // changed and defaults flags back through ContentWrapperLambda with the new composer.
        c.endRestartGroup()?.updateScope { next, _ ->
            ContentWrapperLambda(modifier, content, title, message, config, onAction, changed, defaults).invoke(next, 0)
        }
    }

    @Composable
    private fun ItemsCardBody(
        modifier: Modifier,
        content: ContentItem,
        title: String?,
        message: String?,
        config: ContentItemsCardConfig,
        onAction: (() -> Unit)?,
    ) {
        val theme = LocalAppColors.current
        // One shape serves the shadow, the clip and the border, so all three follow the same 8dp
        // corners or the same square edge.
        val shape = if (config.roundedCorners) RoundedCornerShape(8.dp) else RectangleShape
        // The config's text colour wins; where overrideColor gives null, the theme's text colour
        // is used for both title and body.
        val textColor = overrideColor(config.textColorOverride) ?: theme.text
        var card = modifier.fillMaxWidth()
        // The shadow is added before the clip, or the clip would cut the shadow away.
        if (config.shadowEnabled) card = card.shadow(4.dp, shape)
        // The background comes after the clip, so the fill takes the rounded shape.
        card = card.clip(shape).background(overrideColor(config.cardBackgroundColorOverride) ?: theme.cardBackground)
        // The border comes after the background, so it is drawn over the fill and on the same
        // shape.
        if (config.outlineEnabled) card = card.border(1.dp, overrideColor(config.cardOutlineColorOverride) ?: theme.subtle, shape)
        // Without onAction the card gets no click handling at all.
        if (onAction != null) card = card.clickable { onAction() }
        Column(card) {
            // The image needs both the flag and a non-empty URL; otherwise no space is left for
            // it.
            if (config.displayLeadImage && content.leadMediaUrl.isNotEmpty()) {
                // The image spans the full width at 16:9, so its height follows the card's width:
                // 320dp wide gives 180dp tall, cropped to fit.
                AsyncImage(
                    model = content.leadMediaUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
                        .clip(if (config.leadImageRoundedCorners) RoundedCornerShape(8.dp) else RectangleShape),
                    contentScale = ContentScale.Crop,
                )
            }
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Only a null title falls back to the item's title; an empty string shows an empty
                // bold line.
                Text(title ?: content.title, color = textColor, fontWeight = FontWeight.Bold)
                // A given message is shown whatever displayDescription says; only a null message
                // falls back to the description, and only when the flag is on. A null or empty
                // body draws nothing.
                val body = message ?: content.description.takeIf { config.displayDescription }
                if (!body.isNullOrEmpty()) Text(body, color = textColor)
                // Tags are joined with two spaces, so ["Rugby", "News"] shows as "Rugby  News".
                if (config.displayTags && content.displayTags.isNotEmpty()) {
                    Text(
                        content.displayTags.joinToString("  "),
                        color = overrideColor(config.tagTextColorOverride) ?: theme.textSecondary,
                    )
                }
                // The date is the raw timeStamp string, unformatted, always in the theme's
                // secondary colour with no override.
                if (config.displayDate) Text(content.timeStamp, color = theme.textSecondary)
            }
        }
    }
}
