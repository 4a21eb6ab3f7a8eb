package app.state

/** A widget's content before its loader hands anything in: app.nam's InitialState. */
typealias NotLoaded = app.nam.InitialState
