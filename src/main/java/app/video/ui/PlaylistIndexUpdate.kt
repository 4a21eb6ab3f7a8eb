package app.video.ui

import com.telvidor.main.buildlab.ui.widgets.featuredvideoplaylist.FeaturedVideoPlaylistViewModel

// Wraps back to the first item once the next index reaches the view model's limit.
class PlaylistIndexUpdate(
    private val vm: FeaturedVideoPlaylistViewModel,
    private val nextIndex: Int
) : (CardState) -> CardState {
    /**
     * Ignores the passed state and reads the current one from the view model.
     */
    override fun invoke(s: CardState): CardState {
        val card = vm.getState() as CardState
        val idx = vm.selectedIndex
        // Wraps to 0 only when nextIndex equals selectedIndex exactly; an index past it is kept.
        val resetIndex = nextIndex == idx
        return card.copy(index = if (resetIndex) 0 else nextIndex)
    }
}
