/*
 * Groups a background colour override with the header, load button and content item settings for
 * one widget.
 */
package evtatec.widget

import app.config.ContentItemConfig
import app.listing.EvtaTecHeaderConfig
import app.ui.config.EvtaTecLoadButtonConfig

internal data class EvtaTecWidgetConfig(
    val backgroundColorOverride: List<String>,
    val headerConfig: EvtaTecHeaderConfig,
    val loadButtonConfig: EvtaTecLoadButtonConfig,
    val contentItemConfig: ContentItemConfig
)
