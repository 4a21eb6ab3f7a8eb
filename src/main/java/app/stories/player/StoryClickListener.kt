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
import links.DeepLinkBuilder
import player.content.PlayerAvailability

/**
 * actionType 1 closes the player, 0 builds a share link, and any other value toggles audio; every
 * action except close animates and vibrates the clicked view first.
 */
internal class StoryClickListener(val screen: StoryPlayerViewHolder, val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            1 -> {
                (screen.listener as StoriesPlayerView).closeStories(EventExitTrigger.CLOSE_BUTTON)
            }
            else -> {
                // The view is assumed non-null here; a null view throws before any action runs.
                view!!.animateAndVibrate()
                when (actionType) {
                    0 -> {
                        val storyPlayer = screen.listener as StoriesPlayerView
                        val viewModel = storyPlayer.viewModel as StoryPlayerViewModel
                        val storyContentWrapper = viewModel.getSelectedPlaylist()
                        if (storyContentWrapper != null) {
                            val playable = viewModel.selectedPlayable()
                            if (playable != null) {
                                // The link path is built from the config scheme, host and base
                                // path, then the playlist id and item id. A missing config part
                                // becomes the text "null" in the link.
                                val shareLink = DeepLinkBuilder.build(
                                    username = PlayerAvailability.getConfig()?.user?.username,
                                    playable = playable,
                                    domain =    "${PlayerAvailability.getConfig()?.scheme}://${PlayerAvailability.getConfig()?.host}/${PlayerAvailability.getConfig()?.pathConfig?.basePath}/${storyContentWrapper.playlistId}/${playable.itemId}"
                                )

                                // The link is published only when it is not blank; share analytics
                                // are sent whatever the outcome.
                                if (!shareLink.isBlank()) {
                                    viewModel.shareLink.value = shareLink
                                }
                            }
                        }
                        val selectedPlayable = viewModel.selectedPlayable()
                        when(val page = selectedPlayable?.page) {
                            is PlayableStoryPage -> {
                                val props = viewModel.createStoryPlayerProps(
                                    playable = page
                                )
                                viewModel.sendStoryEvent(
                                    eventActionName = EventActionName.SHARE_CLICK,
                                    props = props
                                )
                                // The interaction event is sent only for pages with isSkippable
                                // set; other page types send nothing.
                                if (page.page.isSkippable != null) {
                                    viewModel.sendInteractionEvent(
                                        eventActionName = EventActionName.SHARE_CLICK,
                                        props = viewModel.createStoryPlayerInteractionProps(
                                            stablePlayable = page
                                        )
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                    else -> {
                        screen.absoluteAdapterPosition
                        // Requests the opposite of the current shared mute flag; this has no
                        // effect on the flag itself here.
                        val booleanValue: Boolean = !StoryPlayerViewHolder.isMuted
                        (((screen.listener as StoriesPlayerView).viewModel) as StoryPlayerViewModel).onAudioStateChanged(booleanValue)
                    }
                }
            }
        }
    }
}
