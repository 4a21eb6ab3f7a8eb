/*
 * Sends a LoginClickEvent with the stored context to the dispatcher when classIdx is 0, and a
 * RegisterClickEvent for any other value.
 */
package app.navigation6

import android.content.Context
import app.actions.ViewModelEventDispatcher

class ClickDispatchLambda(
    private val dispatcher : ViewModelEventDispatcher,
    private val context: Context,
    private val classIdx: Int
) : Function0<Unit> {
    override fun invoke() {
        when (classIdx) {
            0 -> dispatcher.invoke(LoginClickEvent(context))
            else -> dispatcher.invoke(RegisterClickEvent(context))
        }
    }
}
