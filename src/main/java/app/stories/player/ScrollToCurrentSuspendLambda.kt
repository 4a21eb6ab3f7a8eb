/*
 * When the fragment is the current page and visible, hides the pager adapter's preview image for
 * the pager's current item.
 */
package app.stories.player

class ScrollToCurrentSuspendLambda (
    private val fragment: StoriesPlayerView
) {
    suspend fun scrollToCurrent(isVisible: Boolean) {
        if (fragment.isCurrentPage() && isVisible) {
            fragment.pagerAdapter?.hidePreviewImage(
                fragment.binding.viewPager.currentItem
            )
        }
    }
}
