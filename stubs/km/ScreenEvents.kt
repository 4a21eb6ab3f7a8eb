// km.ScreenEvents: the stories kit's stream of screen events (inner layer, not in the tree), shared
// through its graph (di.StorytellerComponent.screenEvents): the host's requests to dismiss the
// player (Storyteller.dismissPlayer, through the data source manager), which the player screens
// follow.
package km

import datasource.StorytellerDatasourceManager
import kotlinx.coroutines.flow.Flow

class ScreenEvents(manager: StorytellerDatasourceManager) {
    val events: Flow<Any> = manager.dismissRequests
}
