package app.garremex

import app.dispatch4.GarreMexAction

/** The web screen's link to the Play tab. */
data object OpenPlay : GarreMexAction()
