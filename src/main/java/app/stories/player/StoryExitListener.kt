/*
 * Handles the skip and swipe exits of a story. Each gives haptic feedback when the root view has a
 * context, then closes the stories whether or not feedback was given. The two differ only in the
 * exit trigger they pass.
 */
package app.stories.player

import app.navigation2.HapticFeedbackHelper
import app.stories.exit.StoryExitCallback
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger

class StoryExitListener(private val fragment: StoriesPlayerView) : StoryExitCallback {
    override fun onSkip() {
        val context = fragment.binding.root.context
        if (context != null) {
            HapticFeedbackHelper.triggerHapticFeedback(context)
        }
        fragment.closeStories(EventExitTrigger.SKIP)
    }

    override fun onSwipe() {
        val context = fragment.binding.root.context
        if (context != null) {
            HapticFeedbackHelper.triggerHapticFeedback(context)
        }
        fragment.closeStories(EventExitTrigger.SWIPE)
    }
}
