package app.moments

import androidx.lifecycle.flowWithLifecycle

/**
 * Collects the view model's link flow, bound to the fragment's lifecycle.
 */
internal class LifecycleLinkCollector(
    private val fragment: MomentsFragment,
) {
    /**
     * Collection pauses while the lifecycle is below its default active state and resumes after.
     */
    suspend fun run() {
        val lifecycle = fragment.lifecycleOwner.lifecycle
        fragment.viewModel.linkFlow.flowWithLifecycle(lifecycle).collect(MomentCollector)
    }
}
