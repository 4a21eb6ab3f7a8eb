/*
 * Releases the adapter's player at the pager's current item, but only when that item is the
 * selected playlist.
 */
package app.stories.player

internal suspend fun StoriesPlayerView.resumeCurrentPage() {
    val l1 = binding
    if (isCurrentPage()) {
        val m1 = pagerAdapter
        if (m1 != null) {
            m1.releasePlayer(l1.viewPager.getCurrentItem())
        }
    }
}
