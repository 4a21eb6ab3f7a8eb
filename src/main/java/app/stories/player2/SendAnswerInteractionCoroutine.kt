/*
 * Sends the answer to a story's question through InteractionsRepository. On success, it sends an
 * INTERACTION_ANSWER event whose properties are built from the player's current item.
 */
package app.stories.player2

import com.ixsafen.blazesdk.analytics.enums.EventActionName
import app.network.errors.BlazeInternalRemoteResponseSuccess
import interactions.InteractionsRepository
import content.show.Playable

internal class SendAnswerInteractionCoroutine(
    private val storyId: String,
    private val sourceId: String,
    private val questionId: String,
    private val player: StoryPlayerViewModel
) {
    suspend operator fun invoke() {
        val response = InteractionsRepository.sendAnswer(storyId,sourceId,questionId)
        if (response is BlazeInternalRemoteResponseSuccess) {
            val page = player.currentPlayable()?.itemType
            // Only story pages produce the event, so a null current item or any other item type
            // sends nothing.
            if(page is Playable.PlayableStoryPage){
                val props = createStoryPlayerInteractionProps(player, page)
                sendInteractionEvent(player, EventActionName.INTERACTION_ANSWER, props)
            }
        }
    }
}
