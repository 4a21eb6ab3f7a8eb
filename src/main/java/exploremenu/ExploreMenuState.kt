package exploremenu

import app.refresh.UiState

/** The Explore tab's menu bar state: it keeps nothing beyond what the bar shows by itself. */
class ExploreMenuState : UiState
