/*
 * Tells the adapter to select the pager's current page, with or without smooth scrolling.
 */
package app.blaze.ui

internal suspend fun PageSelectionHandler(
    owner: PlayerFragment,
    smoothScroll: Boolean
) {
    val selectionState = owner
    val isAttached = selectionState.isAttached()
    // A detached fragment leaves the adapter untouched.
    if (!isAttached) return
    
    val captured = selectionState.itemTransition
    val adapter = selectionState.videosAdapter
    
    // A null adapter means no page is selected.
    if (adapter != null) {
        val position = captured.blazeVideosViewPager.currentItem
        adapter.selectPage(smoothScroll, position)
    }
}
