/*
 * Applies one overlay visibility state, fixed at construction, to every view holder this function
 * is invoked with.
 */
package app.blaze.ui

import app.videos.VideosOverlayVisibilityState

internal class DispatchToTargetFunction(
    private val target: VideosOverlayVisibilityState,
) : Function1<BlazeVideosPlayerViewHolder, Unit> {

    override fun invoke(it: BlazeVideosPlayerViewHolder) {
        it.applyOverlayVisibility(target)
    }
}
