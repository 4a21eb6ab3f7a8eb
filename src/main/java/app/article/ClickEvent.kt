package app.article

/**
 * The tap that a video widget's action hands to its view model's dispatcher.
 */
object ClickEvent
