package app.navigation7

// What a widget screen's refresh and retry callbacks send its view model: each reloads the
// screen's widgets, forced.

/** The screen is pulled to refresh. */
data object RefreshEvent : ItemMarker

/** The error screen's retry. */
data object RetryEvent : ItemMarker

/** A tab's refresh (the callbacks of a tab screen). */
data object RefreshAction : ItemMarker

/** A tab's retry. */
data object RetryAction : ItemMarker
