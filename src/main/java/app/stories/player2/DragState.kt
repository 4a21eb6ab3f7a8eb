package app.stories.player2

/** What the user drags in the stories player: nothing, the pages, or the bottom sheet. */
enum class DragState {
    IDLE,
    DRAGGING_VIEW_PAGER,
    DRAGGING_BOTTOM_SHEET,
}
