/*
 * Turns a widget's ConfigParams and a list of content entities into MultiContentHeroWidgetData.
 * The first entity becomes the primary item; the rest are mapped through repository into related
 * items and handed with it to resolver, while an empty list yields an UnknownItem. The settings
 * are then copied into a button config, which sits inside a content card config, and a
 * related-items card config, both wrapped in the widget config.
 */
package app.content3

import app.garlevo.GarleVoConfig
import app.content.card.ContentCardConfig
import app.content.card.ContentItemsCardConfig
import app.content5.ContentItem
import app.content5.UnknownItem
import app.content7.contentTypeOf
import app.mapping.DataMapper
import app.ui.config.HeroCardButtonConfig
import app.ui.tabs.WidgetMapper
import app.widget.multicontent.MultiContentHeroWidgetConfig
import app.widget.multicontent.MultiContentHeroWidgetData
import content2.ContentEntity
import uk.MultiRoleAdapter

class ContentMapper(val repository: DataMapper, val resolver: MultiRoleAdapter) : WidgetMapper() {
    /**
     * The content type comes only from the contentReferences string, never from the entities, so
     * it is set even when mapFrom is empty.
     */
    fun mapParams(configParams: ConfigParams, mapFrom: List<ContentEntity>): MultiContentHeroWidgetData {
        // Determine primary content type from references
        val contentType = configParams.contentReferences.contentTypeOf().type

        // Map primary item
        val primaryEntity = mapFrom.firstOrNull()
        // For entities [A, B, C], A is primary and B and C become related items. With a single
        // entity drop(1) is empty, so mapList still runs, on an empty list.
        val primaryItem: ContentItem = if (primaryEntity != null) {
            // Map remaining entities for related items using DataMapper
            val relatedEntities = mapFrom.drop(1)
            val relatedItems = repository.mapList(relatedEntities)
            resolver.mapToItem(primaryEntity, relatedItems)
        } else {
            // Neither repository nor resolver is called when there are no entities.
            UnknownItem()
        }

        // Build card configurations
        val heroCardConfig = HeroCardButtonConfig(
            buttonText = configParams.buttonText,
            hasFill = configParams.buttonHasFill,
            hasOutline = configParams.buttonHasOutline,
            roundedCorners = configParams.roundedCorners,
            shadowEnabled = configParams.shadowEnabled,
            fillColor = configParams.buttonFillColorOverride,
            outlineColor = configParams.buttonOutlineColorOverride,
            textColor = configParams.buttonTextColorOverride
        )

        // The unnamed false arguments bind by position, so the named arguments around them must
        // keep their places in ContentCardConfig's parameter list.
        val contentCardConfig = ContentCardConfig(
            heroCardConfig = heroCardConfig,
            displayFeaturedImage = configParams.displayFeaturedImage,
            false,
            garleVoConfig = GarleVoConfig(),
            false,
            false,
            false,
            displayDescription = configParams.displayDescription,
            displayTags = configParams.displayTags,
            shadowEnabled = configParams.shadowEnabled,
            outlineEnabled = configParams.outlineEnabled,
            displayDate = configParams.displayDate,
            contentBackgroundColor = configParams.contentBackgroundColorOverride,
            outlineColor = configParams.outlineColorOverride,
            tagTextColor = configParams.tagTextColorOverride,
            tagBackgroundColor = configParams.tagBackgroundColorOverride,
            textColor = configParams.textColorOverride,
            roundedCorners = configParams.roundedCorners,
            fullWidth = configParams.fullWidth
        )

        // Every argument binds by position only. roundedCorners fills both the first and the last
        // slot, and the related-items text colour is the only colour list passed.
        val contentItemsCardConfig = ContentItemsCardConfig(
            configParams.roundedCorners,
            configParams.displayOtherImage,
            false,
            configParams.displayOtherTags,
            configParams.displayOtherDate,
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            configParams.relatedItemsTextColorOverride,
            configParams.roundedCorners
        )

        val widgetConfig = MultiContentHeroWidgetConfig(
            backgroundColor = configParams.backgroundColorOverride,
            contentCardConfig = contentCardConfig,
            relatedItemsCardConfig = contentItemsCardConfig
        )

        // Both identifiers are always empty here, whatever the input.
        return MultiContentHeroWidgetData(
            type = contentType,
            primaryItem = primaryItem,
            widgetConfig = widgetConfig,
            contextContentId = "",
            contentTypeIdentifier = ""
        )
    }
}
