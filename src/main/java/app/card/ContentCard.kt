package app.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.cardviews.AppContextHolder
import app.content.card.ContentCardConfig
import app.content5.ContentItem
import app.theme.LocalAppColors
import app.ui.components.overrideColor
import app.ui.config.HeroCardButtonConfig
import coil.compose.AsyncImage

/**
 * The content card of ContentCardLambda: the lead image when [contentConfig] displays it, the
 * brand bar at its start in the config's brand colour when [displayStartBrandIcon] and the config
 * displays the brand, the card's text as the content cards draw it ([title] its tag, [subtitle] the
 * label over the item's title), and, when [showMoreCta], the "more" call to action's title under it
 * when [moreCtaConfig] has one. [hasExtraEndContentPadding] adds room at the card's end. The two
 * remaining flags (returning to the brand section header first, the sub-category as the differing
 * text) change nothing any file of the tree shows, so the card does not read them.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ContentCard(
    modifier: Modifier,
    content: ContentItem,
    title: String?,
    subtitle: String?,
    contentConfig: ContentCardConfig,
    moreCtaConfig: HeroCardButtonConfig,
    displayStartBrandIcon: Boolean,
    returnToBrandSectionHeaderAsFirstItem: Boolean,
    displaySubCategoryIfAvailableForDiffText: Boolean,
    hasExtraEndContentPadding: Boolean,
    showMoreCta: Boolean,
) {
    val theme = LocalAppColors.current
    Column(if (hasExtraEndContentPadding) modifier.padding(end = 16.dp) else modifier) {
        if (contentConfig.displayFeaturedImage && content.leadMediaUrl.isNotEmpty()) {
            AsyncImage(
                model = content.leadMediaUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                contentScale = ContentScale.Crop,
            )
        }
        Row(Modifier.height(androidx.compose.foundation.layout.IntrinsicSize.Min)) {
            if (displayStartBrandIcon && contentConfig.displayGarleVo) {
                val brand = overrideColor(contentConfig.garleVoConfig.garleVoColorOverride) ?: theme.text
                androidx.compose.foundation.layout.Box(Modifier.width(4.dp).fillMaxHeight().background(brand))
            }
            AppContextHolder.CardBody(content, title.orEmpty(), subtitle.orEmpty(), contentConfig, false, Modifier, true, null)
        }
        if (showMoreCta && moreCtaConfig.title.isNotEmpty()) {
            Text(moreCtaConfig.title, Modifier.padding(12.dp), color = overrideColor(moreCtaConfig.textColorOverride) ?: theme.text)
        }
    }
}
