package app.player

import content.show.PlayableItem
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import kotlinx.coroutines.delay

/**
 * Advances the position every 10 ms until the image's duration has passed, then moves on.
 */
internal class PositionUpdater(
    private val initialState: PlayableItem.Content.Image,
    private val positionRef: Ref.LongRef,
    private val viewModel: BaseMomentsViewModel,
) {
    suspend fun run() {
        val totalDuration = initialState.duration.roundToLong()

        // The loop runs while position is below the duration, and the position is capped at it;
        // e.g. duration 3000 stops at 3000.
        while (positionRef.element < totalDuration) {
            delay(10)
            positionRef.element = minOf(positionRef.element + 10, totalDuration)

            val progress = viewModel.progress
            val update = Pair(positionRef.element, totalDuration)
            // The last value is recorded only if the emit succeeded, so a full sink keeps the
            // previous value.
            if (progress.sink.tryEmit(update)) {
                progress.lastValue = update
            }
        }

        val finalProgress = viewModel.progress
        // Position over itself marks progress as complete before moving on.
        val finalUpdate = Pair(
            viewModel.currentPosition(),
            viewModel.currentPosition(),
        )
        if (finalProgress.sink.tryEmit(finalUpdate)) {
            finalProgress.lastValue = finalUpdate
        }

        // proceed to the next content
        viewModel.navigationEvents.tryEmit(NavigationDirection.NEXT)
    }
}
