package app.garremex

import app.dispatch4.GarreMexAction

/** The web screen's load: its page in the current language. */
data object LoadPage : GarreMexAction()
