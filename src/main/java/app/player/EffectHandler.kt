/*
 * Adapts a two-argument callback to an owner chosen by mode. Mode 0 publishes a (position,
 * duration) pair to the view model's progress, and any other mode navigates to the team menu when
 * the second argument is an Effect.
 */
package app.player

import effects.Effect
import app.navigation7.Destination

internal class EffectHandler(
    private val mode: Int,
    private val owner: Any,
) : (Any?, Any?) -> Any {
    override fun invoke(
        param1: Any?,
        param2: Any?,
    ): Any {
        when (mode) {
            0 -> {
                owner as BaseMomentsViewModel

                val progress = owner.progress
                val update = Pair(
                    param1 as Long,
                    param2 as Long,
                )
                // lastValue changes only when the emit succeeds, so it matches what was actually
                // sent.
                if (progress.sink.tryEmit(update)) {
                    progress.lastValue = update
                }
            }
            else -> {
                owner as (Any?) -> Any?
                when (param2 as Effect) {
                    is Effect -> owner(Destination.TEAM_MENU)
                }
            }
        }
        return Unit
    }
}
