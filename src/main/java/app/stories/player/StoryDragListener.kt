/*
 * Turns bottom-sheet drag callbacks into player changes for StoriesPlayerView, keeping the view
 * model's loadState, playing flag and interaction block in step with the sheet.
 */
package app.stories.player

import android.view.View
import app.navigation2.triggerHapticFeedback
import app.stories.player2.DragState
import app.stories.player2.StoryPlayerViewModel
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import sheet.SheetStateCallback

internal class StoryDragListener(val fragment: StoriesPlayerView) : SheetStateCallback() {
    override fun onViewAttached(view: View) {
    }

    // 1 starts a drag, 3 and 4 end it, 5 dismisses the player; while the sheet is dragged, the
    // player's overlay takes the other taps (isUserInteractionBlocked).
    override fun onStoryDragStateChanged(view: View, state: Int) {
        // Unlisted codes, such as 2, change nothing. Code 4 ends a drag without resuming, so
        // playback stays paused, while 3 resumes it. All of these calls pass isUserTriggered
        // false, including the pause in 1.
        when (state) {
            1 -> {
                (fragment.viewModel as StoryPlayerViewModel).loadState = DragState.DRAGGING_BOTTOM_SHEET
                (fragment.viewModel as StoryPlayerViewModel).setPlaying(false, isUserTriggered = false)
                fragment.viewModel.isUserInteractionBlocked.value = true
            }
            3 -> {
                (fragment.viewModel as StoryPlayerViewModel).loadState = DragState.IDLE
                (fragment.viewModel as StoryPlayerViewModel).setPlaying(true, isUserTriggered = false)
                fragment.viewModel.isUserInteractionBlocked.value = false
            }
            4 -> {
                (fragment.viewModel as StoryPlayerViewModel).loadState = DragState.IDLE
                fragment.viewModel.isUserInteractionBlocked.value = false
            }
            5 -> {
                // The activity is asked for haptic feedback before the stories close with the
                // SWIPE_DOWN trigger.
                fragment.activity.triggerHapticFeedback()
                fragment.closeStories(EventExitTrigger.SWIPE_DOWN)
            }
        }
    }
}
