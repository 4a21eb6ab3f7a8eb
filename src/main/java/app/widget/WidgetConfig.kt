package app.widget

import app.content.card.ContentCardConfig

/** The settings a content widget is drawn with: its background colour override and its cards' settings. */
abstract class WidgetConfig(
    open val widgetBackgroundColorOverride: List<*>,
    open val contentCardConfig: ContentCardConfig,
)
