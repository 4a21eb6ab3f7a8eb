package app.refresh

/**
 * An event that a screen's view sends to its view model.
 */
interface UiEventSource
