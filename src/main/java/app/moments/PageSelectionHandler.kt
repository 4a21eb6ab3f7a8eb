/*
 * Pauses the player at the ViewPager's current page, but only when owner.shouldPlay() is true and
 * a player adapter exists; otherwise it does nothing.
 */
package app.moments

class PageSelectionHandler(
    private val owner: MomentsFragment
) {

    suspend fun handle() {
        val binding = owner.binding
        if (owner.shouldPlay()) {
            val adapter = owner.playerAdapter
            if (adapter != null) {
                val currentItem = binding.viewPager.currentItem
                adapter.pausePlayer(currentItem)
            }
        }
    }
}
