package app.navigation7

/** The tab bar's deep-link tap (TabLambda's first variant), sent to the screen's view model. */
data object DeepLinkEvent : ItemMarker
