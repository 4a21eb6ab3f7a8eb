package app.video.ui

import com.telvidor.main.buildlab.ui.widgets.featuredvideoplaylist.FeaturedVideoPlaylistViewModel
import kotlinx.coroutines.delay

// Counts down to zero, publishing progress each step; at zero moves on to the next item.
private suspend fun PlaylistProgressTicker(
    initial: Long,
    step: Long,
    total: Long,
    vm: FeaturedVideoPlaylistViewModel
) {
    // Counts down from initial to zero in steps of step, so progress runs from initial/total down
    // to 0; total must be nonzero.
    for (i in initial downTo 0L step step) {
        vm.setScreenState { (vm.getState() as CardState).copy(progress = i.toFloat() / total) }
        // The last step is the one below step, whether or not initial is a multiple of step.
        if (i < step) {
            val currentIndex = (vm.getState() as CardState).index
            val nextIndex = currentIndex + 1
            vm.setScreenState(PlaylistIndexUpdate(vm, nextIndex))
            // Collecting restarts after the index changes so the next item is picked up.
            vm.startCollecting()
        }
        delay(step)
    }
}
