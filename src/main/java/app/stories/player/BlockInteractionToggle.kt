/*
 * Shows or hides the blazeStoriesBlockUserInteraction overlay from each Boolean the flow emits.
 * True shows it, and attaching a click listener makes it clickable, so it takes the taps itself.
 * False hides it and leaves the listener in place.
 */
package app.stories.player

import app.navigation2.AnimationHelper
import app.moments.NoOpClickListener
import kotlinx.coroutines.flow.FlowCollector

class BlockInteractionToggle(private val fragment: StoriesPlayerView) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        var binding = fragment.binding
        if (value) {
            val blazeStoriesBlockUserInteraction = binding.blazeStoriesBlockUserInteraction
            AnimationHelper.show(blazeStoriesBlockUserInteraction)
            binding.blazeStoriesBlockUserInteraction.setOnClickListener(NoOpClickListener())
        } else {
            val blazeStoriesBlockUserInteraction2 = binding.blazeStoriesBlockUserInteraction
            AnimationHelper.hide(blazeStoriesBlockUserInteraction2)
        }
    }
}
