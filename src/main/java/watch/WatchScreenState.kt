package watch

import app.refresh.UiState

/** The Watch tab's state: it keeps nothing beyond what the screen shows by itself. */
class WatchScreenState : UiState
