/*
 * Runs CollectPlaybackLambda through the owner's runWhenAtLeast, with STARTED as the required
 * lifecycle state.
 */
package app.stories.player

import androidx.lifecycle.Lifecycle

class LaunchPlaybackOnStart(
    private val owner: StoriesPlayerView
) : suspend () -> Unit {
    override suspend fun invoke() {
         val state = Lifecycle.State.STARTED
         owner.runWhenAtLeast(state, CollectPlaybackLambda(owner))
    }
}
