/*
 * Drives moment playback from a ViewPager2: page callbacks raise the view model's previousIndex to
 * the furthest page reached and turn each selected page into a navigateTo call. That call runs at
 * once when AnimationHelper reports the pager ready, or is held in pendingAction until the scroll
 * state goes idle. navigateTo works out the direction, prefetches items, requests ads and switches
 * the moment. User input is blocked while the pager settles.
 */
package app.moments

import androidx.viewpager2.widget.ViewPager2
import app.moments.analytics.MomentsPlayerViewModel
import app.init.Prefetcher
import app.navigation2.AnimationHelper
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.shared.BlazeSDK

class PageChangeListener(
    private val host: MomentsFragment
) : ViewPager2.OnPageChangeCallback() {

    // Navigation deferred until the pager settles
    @JvmField
    var pendingAction: (() -> Unit)? = null

    fun navigateTo(position: Int) {
        val viewModel = host.viewModel as MomentsPlayerViewModel
        try {
            val preIndex = viewModel.playables.indexOf(viewModel.currentPlayable()).takeIf { it >= 0 }
            // If the current playable is missing from the list, preIndex is null and -1 is used,
            // so every position counts as FORWARD; with the current item at 3, position 2 gives
            // BACKWARD.
            val direction = if (position < (preIndex ?: -1)) {
                EventNavigationDirection.BACKWARD
            } else {
                EventNavigationDirection.FORWARD
            }

            // Prepare the selected item and the configured number of items after it
            try {
                // The range is inclusive: with cachingLevel.d of 2 and position 5, indices 5, 6
                // and 7 are prefetched, and getOrNull skips any past the end.
                for (index in position..viewModel.cachingLevel.d + position) {
                    viewModel.playables.getOrNull(index)?.let {
                        Prefetcher.prefetchPlayables(listOf(it), viewModel.cachingLevel)
                    }
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }

            viewModel.requestAds(position)

            viewModel.playables.getOrNull(position)?.let {
                viewModel.changeMoment(it, direction)
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_SETTLING -> {
                host.binding.viewPager.isUserInputEnabled = false
            }

            ViewPager2.SCROLL_STATE_IDLE -> {
                host.binding.viewPager.isUserInputEnabled = true
                // Clearing the field before invoking runs each action once and keeps any new
                // pendingAction that the action itself sets.
                val action = pendingAction
                pendingAction = null
                action?.invoke()
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // A positive pixel offset means page position + 1 is partly visible, so it counts toward
        // previousIndex.
        if (positionOffsetPixels > 0) {
            val viewModel = host.viewModel as MomentsPlayerViewModel
            viewModel.previousIndex = maxOf(viewModel.previousIndex, position + 1)
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val viewModel = host.viewModel as MomentsPlayerViewModel
        viewModel.previousIndex = maxOf(viewModel.previousIndex, position)
        val view = host.binding.viewPager
        // When ready, navigation happens now and any older deferred action is dropped; otherwise
        // only the latest selection is kept, replacing earlier ones.
        if (view != null && AnimationHelper.isReady(view)) {
            pendingAction = null
            navigateTo(position)
            return
        }
        pendingAction = {
            navigateTo(position)
        }
    }
}
