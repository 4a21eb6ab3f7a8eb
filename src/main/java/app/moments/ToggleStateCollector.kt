/*
 * Hides the preview image of the current ViewPager page only when value is true, shouldPlay() is
 * true and a player adapter exists; a false value does nothing.
 */
package app.moments

class ToggleStateCollector(
    private val owner: MomentsFragment
) {

    suspend fun collect(value: Boolean) {
        val binding = owner.binding
        if (owner.shouldPlay() && value) {
            val adapter = owner.playerAdapter
            if (adapter != null) {
                val currentItem = binding.viewPager.currentItem
                adapter.hidePreviewImage(currentItem)
            }
        }
    }
}
