/*
 * Groups the GarleVo display flag, its config and the content items card config.
 */
package app.config

import app.garlevo.GarleVoConfig
import app.content.card.ContentItemsCardConfig

data class ContentItemConfig(
    val displayGarleVo: Boolean,
    val garleVoConfig: GarleVoConfig,
    val contentItemsCardConfig: ContentItemsCardConfig
)
