/*
 * Lets a MainNamState and its dispatcher be drawn through a two-argument composable call. Mode 0
 * sends them to TypeUtils.renderState and any other mode to ScreenFactory.renderScreen. In both
 * cases the stored flags have 1 forced on and pass through updateChangedFlags first.
 */
package app.ui.menu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.actions.ViewModelEventDispatcher
import app.main.MainNamState
import app.render.TypeUtils
import app.screens.ScreenFactory

class StateRenderer(
    val state: MainNamState,
    val scope: ViewModelEventDispatcher,
    val flags: Int,
    val mode: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        when (mode) {
            0 -> {
                val changedBit = updateChangedFlags(flags or 1)
                TypeUtils.renderState(state, scope, composer, changedBit)
            }

            else -> {
                val changedBit = updateChangedFlags(flags or 1)
                ScreenFactory.renderScreen(state, scope, composer, changedBit)
            }
        }
    }
}
