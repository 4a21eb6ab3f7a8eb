/*
 * Drives the video view model from ViewPager2 callbacks. A page selection raises previousIndex,
 * then preloads ads and plays the selected item. This runs at once, or, when the pager is missing
 * or not ready, through pendingPageAction, which runs when scrolling goes idle. Scrolling also
 * raises previousIndex to the page coming into view.
 */
package app.blaze.ui;

import androidx.viewpager2.widget.ViewPager2;
import app.navigation2.AnimationHelper;
import com.ixsafen.blazesdk.shared.BlazeSDK;
import content.show.PlayableItem;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import videos.player.VideoPlayerViewModel;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final PlayerFragment host;
    public Function0<?> pendingPageAction;

    public PageChangeListener(PlayerFragment playerFragment) {
        host = playerFragment;
    }

    public final void preloadAround(int defaultIndex) {

        VideoPlayerViewModel viewModel = host.getViewModel();
        Throwable error;
        try {
            int index = defaultIndex;
            // The body runs once: index starts equal to defaultIndex, so the check after the first
            // pass breaks out.
            while (true) {
                PlayableItem item = CollectionsKt.getOrNull(viewModel.getItems(), index);
                if (item != null) {
                    viewModel.preloadUpcomingAds(index);
                }
                if (index == defaultIndex) {
                    break;
                }
                index++;
            }
        } catch (Throwable throwable) {
            // A preload failure is reported and the method still goes on to select the item; it
            // returns early only if reporting itself throws.
            try {
                BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(throwable, null);
            } catch (Throwable nested) {
                error = nested;
                BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(error, null);
                return;
            }
        }
        try {
            // The index is set even when no item exists there, e.g. 7 in a 5-item list, and play
            // is then skipped.
            viewModel.setCurrentIndex(defaultIndex);
            PlayableItem item = CollectionsKt.getOrNull(viewModel.getItems(), defaultIndex);
            if (item == null) {
                return;
            }
            viewModel.playItem(item);
            return;
        } catch (Throwable throwable) {
            error = throwable;
        }
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(error, null);
    }

    /**
     * The argument is a ViewPager2 scroll state: 0 idle, 1 dragging, 2 settling. Only idle runs
     * the pending action.
     */
    @Override
    public final void onPageScrollStateChanged(int position) {
        if (position == 0) {
            Function0<?> pendingAction = pendingPageAction;
            if (pendingAction != null) {
                // The action is cleared before running, so it runs at most once.
                pendingPageAction = null;
                pendingAction.invoke();
            }
            host.getViewModel();
            return;
        }
        if (position == 1) {
            host.getViewModel();
            return;
        }
        if (position != 2) {
            return;
        }
        host.getViewModel();
    }


    @Override
    public final void onPageSelected(int newIndex) {
        super.onPageSelected(newIndex);

        VideoPlayerViewModel viewModel = host.getViewModel();
        // previousIndex only grows: from 3, selecting 1 keeps 3, while selecting 5 makes it 5.
        viewModel.setPreviousIndex(Integer.max(viewModel.getPreviousIndex(), newIndex));

        ViewPager2 viewPager = host.getItemTransition().blazeVideosViewPager;
        // A later selection before idle replaces the pending action, so only the latest index is
        // preloaded.
        if (viewPager == null || !AnimationHelper.isReady(viewPager)) {
            pendingPageAction = () -> {
                preloadAround(newIndex);
                return kotlin.Unit.INSTANCE;
            };
        } else {
            pendingPageAction = null;
            preloadAround(newIndex);
        }
        host.updatePagerNavigation();
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        // A positive pixel offset means the page after position is partly visible, so position 2
        // with 40 px raises previousIndex to at least 3.
        if (offsetPixels > 0) {
            VideoPlayerViewModel ViewModel = host.getViewModel();
            ViewModel.setPreviousIndex(Integer.max(ViewModel.getPreviousIndex(), position + 1));
        }
    }
}
