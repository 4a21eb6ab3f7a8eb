/*
 * Builds the next GameState from vm.state rather than from its argument. Phase 0 sets
 * isLoggedInUser to null, and any other phase sets it to sessionLauncher.hasAccounts().
 */
package app.navigation6

import com.telvidor.main.play.screens.GameViewModel

class ScreenStateUpdateLambda(
    private val vm: GameViewModel,
    private val updatePhase: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The previous state is cast but unused; both branches start from vm.state.
        val prev = p1 as GameState
        return when (updatePhase) {
            0 -> vm.state.copy(isLoggedInUser = null)
            else -> {
                val curr = vm.state
                val checked = vm.sessionLauncher.hasAccounts()
                return curr.copy(isLoggedInUser = checked)
            }
        }
    }
}
