/*
 * Runs one player action, chosen by actionType, each time it is invoked as a no-argument function.
 * Value 0 clears the pause. Values 1 and 2 give swipes back to the pager, pause and reset the drag
 * state, with different guards. Values 3 and 4 step to the previous or next item. Any other value
 * unpauses and sends pause-then-play analytics for the selected page.
 */
package app.stories.player

import app.navigation2.isPagerSettled
import app.player.NavigationDirection
import app.stories.player2.DragState
import app.stories.player2.StoryPlayerViewModel
import app.stories.player2.buildInteractionProps
import app.stories.player2.createStoryPlayerAdProps
import app.stories.player2.createStoryPlayerProps
import app.stories.player2.sendAdEvent
import app.stories.player2.sendInteractionEvent
import app.stories.player2.sendStoryEvent
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod
import content.show.Playable.PlayableAd
import content.show.Playable.PlayableStoryPage

/**
 * fragment is typed as StoryListener, but every branch casts it to StoriesPlayerView, so only that
 * type works here. actionType is fixed at construction.
 */
internal class StoryActionCallback(val fragment: StoryListener, val actionType: Int) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            // Action 0 only clears the pause, with no pager or drag checks.
            0 -> {
                ((fragment as StoriesPlayerView).viewModel as StoryPlayerViewModel).setPaused(false)
            }
            // Action 1 always re-enables swipes and resets loadState to IDLE. The pause and
            // isActiveState true happen only when no drag was in progress and no share link is
            // pending. For example, with loadState DRAGGING_BOTTOM_SHEET, swipes return and
            // nothing is paused, but the state still becomes IDLE.
            1 -> {
                val storyPlayer = fragment as StoriesPlayerView
                storyPlayer.binding.viewPager.isUserInputEnabled = true
                val viewModel = storyPlayer.viewModel as StoryPlayerViewModel
                if (viewModel.loadState == DragState.IDLE && viewModel.shareLink.value == null) {
                    viewModel.isActiveState.value = true
                    viewModel.setPaused(true)
                }
                viewModel.loadState = DragState.IDLE
            }
            // Unlike action 1, isActiveState is set true whatever the drag state or share link.
            // Only the pause depends on loadState being IDLE, which is checked before it is reset.
            2 -> {
                val storyPlayer = fragment as StoriesPlayerView
                storyPlayer.binding.viewPager.isUserInputEnabled = true
                val viewModel = storyPlayer.viewModel as StoryPlayerViewModel
                if(viewModel.loadState == DragState.IDLE) {
                    viewModel.setPaused(true)
                }
                viewModel.isActiveState.value = true
                viewModel.loadState = DragState.IDLE
            }
            // Actions 3 and 4 act only once the pager has settled, so taps during a page swipe are
            // dropped. A selected page that is not skippable blocks the step, while having no
            // selection at all still allows it.
            3 -> {
                val storyPlayer = fragment as StoriesPlayerView
                if (isPagerSettled(storyPlayer.binding.viewPager)) {
                    val viewModel = storyPlayer.viewModel as StoryPlayerViewModel
                    val selectedPlayable = viewModel.selectedPlayable()
                    if(selectedPlayable == null || selectedPlayable.isSkippable){
                        viewModel.navigate(NavigationDirection.PREV)
                    }
                }
            }
            // Same checks as action 3, moving to the next item instead.
            4 -> {
                val storyPlayer = fragment as StoriesPlayerView
                if (isPagerSettled(storyPlayer.binding.viewPager)) {
                    val viewModel = storyPlayer.viewModel as StoryPlayerViewModel
                    val selectedPlayable = viewModel.selectedPlayable()
                    if(selectedPlayable == null || selectedPlayable.isSkippable){
                        viewModel.navigate(NavigationDirection.NEXT)
                    }
                }
            }
            else -> {
                val storyPlayer = fragment as StoriesPlayerView

                // Runs only when the pager has settled, no drag is in progress and no share link
                // is pending. It marks the player inactive and unpauses before sending any events.
                if (isPagerSettled(storyPlayer.binding.viewPager)) {
                    val viewModel = storyPlayer.viewModel as StoryPlayerViewModel
                    if (viewModel.loadState == DragState.IDLE && viewModel.shareLink.value == null) {
                        viewModel.isActiveState.value = false
                        viewModel.setPaused(false)

                        // Pause analytics use the PRESS method. A story page sends a story event
                        // and, when its page has an isSkippable value, an interaction event. An ad
                        // first calls selviNia.onVideoPaused, then sends an ad event. Any other
                        // page type, or no selection, sends nothing.
                        val selectedPlayable = viewModel.selectedPlayable()?.page
                        when(selectedPlayable) {
                            is PlayableStoryPage -> {
                                val props = viewModel.createStoryPlayerProps(
                                    playable = selectedPlayable,
                                    method = PlaybackActionMethod.PRESS
                                )
                                viewModel.sendStoryEvent(
                                    eventActionName = EventActionName.PLAYBACK_PAUSE,
                                    props = props
                                )
                                if (selectedPlayable.page.isSkippable != null) {
                                    viewModel.sendInteractionEvent(
                                        eventActionName = EventActionName.PLAYBACK_PAUSE,
                                        props = viewModel.buildInteractionProps(
                                            stablePlayable = selectedPlayable,
                                            action = PlaybackActionMethod.PRESS
                                        )
                                    )
                                }
                            }
                            is PlayableAd -> {
                                viewModel.selviNia.onVideoPaused()
                                val props = viewModel.createStoryPlayerAdProps(
                                    playable = selectedPlayable,
                                    method = PlaybackActionMethod.PRESS
                                )
                                viewModel.sendAdEvent(
                                    eventActionName = EventActionName.AD_PLAYBACK_PAUSE,
                                    props = props
                                )
                            }
                        }

                        // The selection is read again and the matching play events follow with the
                        // RELEASE method, so one invocation reports a pause-then-play pair. An ad
                        // calls selviNia.onVideoResumed.
                        val selectedPlayable2 = viewModel.selectedPlayable()?.page
                        when(selectedPlayable2) {
                            is PlayableStoryPage -> {
                                val props = viewModel.createStoryPlayerProps(
                                    playable = selectedPlayable2,
                                    method = PlaybackActionMethod.RELEASE
                                )
                                viewModel.sendStoryEvent(
                                    eventActionName = EventActionName.PLAYBACK_PLAY,
                                    props = props
                                )
                                if (selectedPlayable2.page.isSkippable != null) {
                                    viewModel.sendInteractionEvent(
                                        eventActionName = EventActionName.PLAYBACK_PLAY,
                                        props = viewModel.buildInteractionProps(
                                            stablePlayable = selectedPlayable2,
                                            action = PlaybackActionMethod.RELEASE
                                        )
                                    )
                                }
                            }
                            is PlayableAd -> {
                                viewModel.selviNia.onVideoResumed()
                                val props = viewModel.createStoryPlayerAdProps(
                                    playable = selectedPlayable2,
                                    method = PlaybackActionMethod.RELEASE
                                )
                                viewModel.sendAdEvent(
                                    eventActionName = EventActionName.AD_PLAYBACK_PLAY,
                                    props = props
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
