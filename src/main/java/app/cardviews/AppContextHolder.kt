package app.cardviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.content5.ContentItem
import app.dispatch.callComposable
import app.theme.LocalAppColors
import app.ui.components.overrideColor
import app.ui4.ContentCardInvoker
import app.ui4.ContentOrTeamInvoker
import com.telvidor.main.R
import settings.ConsentSettings

/**
 * The content cards in the lowered form their restart lambdas ([ContentCardInvoker],
 * [ContentOrTeamInvoker]) call. [ConsentSettings] is the cards' style base (R8 gave it consent
 * names; ContentCardConfig, ContentItemsCardConfig and SlimPromoConfig fill it): `active` shows the
 * description, `consentRequired` the tags, `banner` the date; the lists are the card, outline, tag
 * text, tag background and text colour overrides; `isTcfEnabled` rounds the corners, `isGdprApplies`
 * draws the outline, `isCcpaEnabled` the shadow, and `allowAll` spans the full width.
 */
object AppContextHolder {

    /**
     * The card of [content] as [config] styles it, tagged [contentId], with [contentTitle] over the
     * item's title and the favourite star at its top end when [isFavourite].
     */
    @JvmStatic
    fun ContentCard(
        content: ContentItem,
        contentId: String,
        contentTitle: String,
        config: ConsentSettings,
        isFavourite: Boolean,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(-1_402_386_317)
        callComposable(c) { CardBody(content, contentId, contentTitle, config, isFavourite, modifier, true, null) }
        c.endRestartGroup()?.updateScope { next, _ ->
            ContentCardInvoker(content, contentId, contentTitle, config, isFavourite, modifier, changed).invoke(next, 0)
        }
    }

    /** The same card, which runs [onClick] when tapped while [enabled]. */
    @JvmStatic
    fun ClickableContentCard(
        content: ContentItem,
        contentId: String,
        contentTitle: String,
        config: ConsentSettings,
        modifier: Modifier,
        enabled: Boolean,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
        changed1: Int,
    ) {
        val c = composer.startRestartGroup(1_109_522_844)
        callComposable(c) { CardBody(content, contentId, contentTitle, config, false, modifier, enabled, onClick) }
        c.endRestartGroup()?.updateScope { next, _ ->
            ContentOrTeamInvoker(content, contentId, contentTitle, config, modifier, enabled, onClick, changed, changed1).invoke(next, 0)
        }
    }

    @Composable
    internal fun CardBody(
        content: ContentItem,
        contentId: String,
        contentTitle: String,
        config: ConsentSettings,
        isFavourite: Boolean,
        modifier: Modifier,
        enabled: Boolean,
        onClick: (() -> Unit)?,
    ) {
        val theme = LocalAppColors.current
        val shape = if (config.isTcfEnabled) RoundedCornerShape(8.dp) else RectangleShape
        val textColor = overrideColor(config.categories.orEmpty()) ?: theme.text
        var card = (if (config.allowAll) modifier.fillMaxWidth() else modifier).testTag(contentId)
        if (config.isCcpaEnabled) card = card.shadow(4.dp, shape)
        card = card.clip(shape).background(overrideColor(config.vendorList.orEmpty()) ?: theme.cardBackground)
        if (config.isGdprApplies) card = card.border(1.dp, overrideColor(config.purposeList.orEmpty()) ?: theme.subtle, shape)
        if (onClick != null) card = card.clickable(enabled = enabled) { onClick() }
        Box(card) {
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                if (contentTitle.isNotEmpty()) Text(contentTitle, color = theme.textSecondary)
                Text(content.title, color = textColor, fontWeight = FontWeight.Bold)
                if (config.active && content.description.isNotEmpty()) Text(content.description, color = textColor)
                if (config.consentRequired && content.displayTags.isNotEmpty()) {
                    Text(
                        content.displayTags.joinToString("  "),
                        Modifier.background(overrideColor(config.specialFeatures.orEmpty()) ?: Color.Transparent).padding(horizontal = 4.dp),
                        color = overrideColor(config.legIntPurposes.orEmpty()) ?: theme.textSecondary,
                    )
                }
                if (config.banner) Text(content.timeStamp, color = theme.textSecondary)
            }
            if (isFavourite) {
                Image(
                    painterResource(R.drawable.ic_star_favorite_inside_frame),
                    null,
                    Modifier.align(Alignment.TopEnd).padding(8.dp).size(24.dp),
                )
            }
        }
    }
}
