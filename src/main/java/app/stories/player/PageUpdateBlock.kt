/*
 * Sets the controls on the view pager's current page visible or hidden according to the
 * constructor's enabled flag. It does nothing while pagerAdapter is null.
 */
package app.stories.player

import app.blaze.binding.PlayerBinding

class PageUpdateBlock(
    private val fragment: StoriesPlayerView,
    private val binding: PlayerBinding,
    private val enabled: Boolean
) {
    suspend fun start() {
        val pagerAdapter = fragment.pagerAdapter
        if (pagerAdapter != null) {
            pagerAdapter.setControlsVisible(binding.viewPager.currentItem, enabled)
        }
    }
}
