package app.player

import kotlinx.coroutines.flow.MutableSharedFlow

/** The player's progress, (position, duration) in ms: [sink] takes each, [lastValue] is the last it took. */
class PlayerProgress(val sink: MutableSharedFlow<Pair<Long, Long>>) {
    var lastValue: Pair<Long, Long>? = null
}
