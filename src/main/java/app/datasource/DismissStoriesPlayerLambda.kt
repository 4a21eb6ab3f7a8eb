/*
 * Sends the dismiss-stories-player event to the shared BlazeSDK flow when invoked.
 */
package app.datasource

import com.ixsafen.blazesdk.shared.BlazeSDK
import events.StoriesEventType

class DismissStoriesPlayerLambda {
    suspend operator fun invoke() {
        BlazeSDK.dismissPlayerEventFlow.emit(StoriesEventType.DISMISS_STORIES_PLAYER)
    }
}
