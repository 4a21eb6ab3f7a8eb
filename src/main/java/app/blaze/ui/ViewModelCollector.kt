/*
 * Collects the view model's CTA state only while the fragment's lifecycle is at least STARTED,
 * handing each value to CtaClickCollector until cancelled.
 */
package app.blaze.ui

import androidx.lifecycle.flowWithLifecycle
import app.blaze.ui.PlayerFragment
import videos.player.VideoPlayerViewModel

internal class ViewModelCollector(private val fragment: PlayerFragment) : suspend () -> Unit {
    override suspend fun invoke(): Unit {
        (fragment.viewModel as VideoPlayerViewModel).ctaState
            .flowWithLifecycle(fragment.lifecycleOwner.lifecycle)
            .collect(CtaClickCollector(fragment));
    }

}
