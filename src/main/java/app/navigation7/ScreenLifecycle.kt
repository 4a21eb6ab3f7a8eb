package app.navigation7

// The screen's lifecycle as markers that it hands to its BaseViewModel.

/** The screen started: the first one starts loading, later ones refresh. */
data object Start : AbstractMarkerBase()

data object Resume : AbstractMarkerBase()

/** The screen paused: a pending click's navigation is dropped. */
data object Pause : AbstractMarkerBase()

data object Stop : AbstractMarkerBase()

data object Idle : AbstractMarkerBase()
