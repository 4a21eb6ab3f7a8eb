/*
 * Suspend callback that tells the fragment's video adapter the current page and whether pages
 * exist before and after it; it does nothing while the adapter is null.
 */
package app.blaze.ui

import androidx.viewpager2.widget.ViewPager2
import app.blaze.binding.ItemTransition
import app.blaze.ui.PlayerFragment

internal class PagerUpdateLambda(private val fragment: PlayerFragment, private val binding: ItemTransition) : suspend () -> Unit {
    override suspend fun invoke(): Unit {
        val playbackDataSource: VideoPlayerAdapter? = fragment.videosAdapter;
        if (playbackDataSource != null) {
            val viewPager: ViewPager2 = binding.blazeVideosViewPager;
            // With 5 items and current page 4, the bound is 4, so has-next is false; a null
            // adapter on the second read gives bound -1, also false.
            playbackDataSource.updatePlayingState(binding.blazeVideosViewPager.currentItem, viewPager.currentItem > 0, binding.blazeVideosViewPager.currentItem < (fragment.videosAdapter?.itemCount?.minus(1) ?: -1));
        };
        Unit;
    }

}
