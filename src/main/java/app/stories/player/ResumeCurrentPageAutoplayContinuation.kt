/*
 * Sets autoplay on the pager's current item, but only when that item is the selected playlist and
 * an adapter exists.
 */
package app.stories.player

internal suspend fun StoriesPlayerView.resumeCurrentPageAutoplay(autoplay: Boolean) {
    val l1 = binding
    if (isCurrentPage()) {
        val m1 = pagerAdapter
        if (m1 != null) {
            m1.setAutoplay(autoplay, l1.viewPager.getCurrentItem())
        }
    }
}
