/*
 * Serves as a two-argument callback that, given a Composer, recomposes one of two matches-screen
 * composables from values captured at construction. The first constructor sets kind 0, which calls
 * MatchesScreenContent with the drawer state and view model. The second sets kind 1, which calls
 * MatchesScreenStateContent with the state and dispatcher. The file-level suppression is what
 * allows calls to Compose's updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.matches2

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.actions.ViewModelEventDispatcher
import app.matchesui.MatchesScreenContent
import app.matchesui.MatchesScreenStateContent
import com.telvidor.main.matches.screens.MatchesViewModel

class MatchesScreenLambda : Function2<Any?, Any?, Any?> {
    private var state: Any? = null
    private var target: Any? = null
    private var extra: Int = 0
    private var changedFlags: Int = 0
    private var kind: Int = 0

    constructor(state: DrawerState, extra: Int, target: MatchesViewModel, i: Int, changedFlags: Int) {
        this.kind = 0
        this.state = state
        this.extra = extra
        this.target = target
        this.changedFlags = changedFlags
    }

    constructor(state: MatchesState, target: ViewModelEventDispatcher, extra: Int, changedFlags: Int) {
        this.kind = 1
        this.state = state
        this.target = target
        this.extra = extra
        this.changedFlags = changedFlags
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val n     = state as DrawerState
                val p     = target as MatchesViewModel
                val m     = p1 as Composer
                // The second argument is cast to Int but not used; the flags passed on come from
                // updateChangedFlags, with the stored flags passed separately.
                @Suppress("UNUSED_VARIABLE") val _flags = p2 as Int
                updateChangedFlags(1).let { i ->
                    MatchesScreenContent(n, extra, p, m, i, changedFlags)
                }
            }
            else -> {
                val n     = state as MatchesState
                val p     = target as ViewModelEventDispatcher
                val m     = p1 as Composer
                @Suppress("UNUSED_VARIABLE") val _flags = p2 as Int
                // Unlike kind 0, the stored flags are combined with 1 before updating; for
                // example, 6 becomes 7.
                updateChangedFlags(changedFlags or 1).let { composerImpl ->
                    MatchesScreenStateContent(n, p, extra, m, composerImpl)
                }
            }
        }
        return Unit
    }
}
