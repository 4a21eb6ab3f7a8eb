/*
 * Suspending callback that shows the host fragment's overlay via AnimationHelper when passed true
 * and hides it when passed false.
 */
package app.blaze.ui

import app.blaze.binding.ItemTransition
import app.moments.NoOpClickListener
import app.navigation2.AnimationHelper

internal class BlazeVideosBlockInteractionLambda(
    private val host: PlayerFragment
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enabled: Boolean) {
        // Read on each call, not stored at construction.
        val transition: ItemTransition = host.itemTransition
        if (enabled) {
            AnimationHelper.show(transition.blazeVideosBlockUserInteraction)
            // The overlay takes the taps so the views under it get none
            transition.blazeVideosBlockUserInteraction.setOnClickListener(NoOpClickListener())
        } else {
            // The click listener is left in place here and replaced on the next show.
            AnimationHelper.hide(transition.blazeVideosBlockUserInteraction)
        }
    }
}
