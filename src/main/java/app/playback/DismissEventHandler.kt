package app.playback

import events.StoriesEventType
import kotlinx.coroutines.flow.FlowCollector

/** Hands each of the kit's dismiss requests to the open player [activity], which closes if it is meant. */
class DismissEventHandler(private val activity: BasePlaybackActivity) : FlowCollector<StoriesEventType> {
    override suspend fun emit(value: StoriesEventType) {
        activity.handlePlayerEvent(value)
    }
}
