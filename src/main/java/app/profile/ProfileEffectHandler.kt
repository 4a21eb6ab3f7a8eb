/*
 * Closes a navigation drawer in response to effects from several screens, where the constructor's
 * integer variant decides which effect type the incoming value is cast to. A matching effect
 * launches a coroutine on the scope held by the handler to suspend on drawerState.close().
 */
package app.profile

import androidx.compose.material3.DrawerState
import app.home.HomeEffect
import app.matches.DrawerEffect
import app.navigation.ScreenEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One handler shared by several screens; variant selects which effect type it receives.
class ProfileEffectHandler(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val variant: Int,
) : (CoroutineScope, Any?) -> Unit {

    override fun invoke(scope: CoroutineScope, effect: Any?) {
        when (variant) {
            // A value that is not a ProfileEffect, including null, makes this cast throw.
            0 -> when (effect as ProfileEffect) {
                // Launched on the handler's own scope, not the invoke argument.
                ProfileEffect -> this.scope.launch {
                    drawerState.close()
                }
            }
            1 -> when (effect as HomeEffect) {
                HomeEffect -> this.scope.launch {
                    drawerState.close()
                }
            }
            else -> if ((effect as ScreenEffect) is DrawerEffect) {
                // Other ScreenEffect values pass without closing the drawer.
                this.scope.launch {
                    drawerState.close()
                }
            }
        }
    }
}
