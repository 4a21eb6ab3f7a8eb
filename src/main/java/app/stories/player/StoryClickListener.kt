/*
 * Handles clicks on a story view holder's controls, chosen by actionType: 1 closes the stories
 * with the CLOSE_BUTTON trigger, 0 shares the current page, and any other value toggles audio.
 * Every action except close first calls animateAndVibrate on the clicked view. The holder's
 * listener must be a StoriesPlayerView, because each branch casts to it.
 */
package app.stories.player

import android.view.View
import app.navigation2.animateAndVibrate
import app.stories.player2.StoryPlayerViewModel
import app.stories.player2.createStoryPlayerInteractionProps
import app.stories.player2.createStoryPlayerProps
import app.stories.player2.sendInteractionEvent
import app.stories.player2.sendStoryEvent
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import content.show.Playable.PlayableStoryPage
import sharing.ShareTextHelper

internal class StoryClickListener(val screen: StoryPlayerViewHolder, val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            1 -> {
                (screen.listener as StoriesPlayerView).closeStories(EventExitTrigger.CLOSE_BUTTON)
            }
            else -> {
                // view is asserted non-null, so a null view throws here before any action runs.
                view!!.animateAndVibrate()
                when (actionType) {
                    0 -> {
                        val storyPlayer = screen.listener as StoriesPlayerView
                        val viewModel = storyPlayer.viewModel as StoryPlayerViewModel
                        val storyContentWrapper = viewModel.getSelectedPlaylist()
                        if (storyContentWrapper != null) {
                            val playable = viewModel.currentPlayable()
                            if (playable != null) {
                                // What the players share of a page: its title and its call to
                                // action's link (no model in the tree holds a share link).
                                val shareLink = ShareTextHelper.buildShareText(playable)

                                // Only a non-blank share text is sent. trySend does not suspend,
                                // and its result is ignored.
                                if (!shareLink.isBlank()) {
                                    viewModel.shareEvent.trySend(shareLink)
                                }
                            }
                        }
                        // Share analytics run whenever the current playable is a story page, even
                        // if no playlist was selected or no share text was sent. Other item types
                        // send nothing.
                        val selectedPlayable = viewModel.currentPlayable()
                        when(val page = selectedPlayable?.itemType) {
                            is PlayableStoryPage -> {
                                val props = createStoryPlayerProps(
                                    viewModel, page
                                )
                                sendStoryEvent(
                                    viewModel, EventActionName.SHARE_CLICK,
                                    props
                                )
                                if (page.page.isSkippable != null) {
                                    sendInteractionEvent(
                                        viewModel, EventActionName.SHARE_CLICK,
                                        createStoryPlayerInteractionProps(
                                            viewModel, page
                                        )
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                    else -> {
                        screen.absoluteAdapterPosition
                        // The new audio state is the opposite of the shared
                        // StoryPlayerViewHolder.isMuted flag; for example, isMuted true passes
                        // false to onAudioStateChanged.
                        val booleanValue: Boolean = !StoryPlayerViewHolder.isMuted
                        (((screen.listener as StoriesPlayerView).viewModel) as StoryPlayerViewModel).onAudioStateChanged(booleanValue)
                    }
                }
            }
        }
    }
}
