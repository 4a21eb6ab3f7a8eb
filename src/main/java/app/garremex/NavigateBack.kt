package app.garremex

import app.dispatch4.GarreMexAction

/** The web screen's back: leave the screen. */
data object NavigateBack : GarreMexAction()
