/*
 * Builds the HeaderState that a content listing starts from. It maps raw items through
 * DataMapper.mapList and turns the flat ContentParams into a nested configuration tree covering
 * the header, the load button and the item cards. The result has empty team id and abbreviation
 * strings, which ContentFlowMapper fills in later through HeaderState.withTeam.
 */
package app.content8

import app.garlevo.GarleVoConfig
import app.config.ContentItemConfig
import app.content.card.ContentItemsCardConfig
import app.header.HeaderConfig
import app.listing.HeaderContentConfig
import app.listing.HeaderState
import app.mapping.DataMapper
import app.ui.config.EvtaTecLoadButtonConfig
import app.ui.tabs.ComposeHelpers

class ContentModelMapper(val config: DataMapper) : ComposeHelpers() {

    /**
     * The mapFrom elements go to config.mapList unchanged, and the mapped list becomes the
     * HeaderState's second argument. The roundedCorners flag is fed into five places: both
     * GarleVoConfig instances, the load button config, and twice into the card config, as its
     * first and last arguments.
     */
    fun buildModel(configParams: ContentParams, mapFrom: List<*>): HeaderState {
        // This holds the contentTags list, not a number. It is passed as the first HeaderState
        // argument.
        val itemCount = configParams.contentTags
        val ui12 = config.mapList(mapFrom)
        // ContentItemsCardConfig mixes fixed values with params: the literals true, false and
        // true, and two empty lists, sit alongside displayTags and the tag and text colour
        // overrides.
        val headerContentItemConfig: HeaderContentConfig = HeaderContentConfig(
            configParams.backgroundColorOverride,
            HeaderConfig(
                configParams.headerDisplayGarleVo,
                GarleVoConfig(
                    configParams.headerGarleVoColorOverride,
                    configParams.roundedCorners
                ),
                configParams.headerTitle,
                configParams.headerTextColorOverride,
                configParams.headerBackgroundColorOverride
            ),
            EvtaTecLoadButtonConfig(
                configParams.loadButtonText,
                configParams.loadButtonHasFill,
                configParams.loadButtonHasOutline,
                configParams.roundedCorners,
                configParams.shadowEnabled,
                configParams.loadButtonTextColorOverride,
                configParams.loadButtonFillColorOverride,
                configParams.loadButtonOutlineColorOverride
            ),
            ContentItemConfig(
                configParams.displayGarleVo,
                GarleVoConfig(
                    configParams.garleVoColorOverride,
                    configParams.roundedCorners
                ),
                ContentItemsCardConfig(
                    configParams.roundedCorners,
                    true,
                    false,
                    configParams.displayTags,
                    true,
                    emptyList(),
                    emptyList(),
                    configParams.tagTextColorOverride,
                    configParams.tagBackgroundColorOverride,
                    configParams.textColorOverride,
                    configParams.roundedCorners
                )
            )
        )
        // Team fields start empty and are filled in once the team has loaded
        return HeaderState(itemCount, ui12, headerContentItemConfig, "", "")
    }
}
