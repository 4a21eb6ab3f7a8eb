/*
 * A composable callback that takes a Composer and forwards the stored context, state and
 * dispatcher. Variant 0 forwards to com.bumptech.glide.c_2.g and any other variant to
 * MoreMenu.content. Both paths pass ComposerUtils.updateChangedFlags(73).
 */
package app.ui.menu

import android.content.Context
import androidx.compose.runtime.Composer
import app.actions.ViewModelEventDispatcher
import app.dispatch.ComposerUtils
import app.main.MainNamState
import app.screens.MoreMenu

class StateActionLambda(@JvmField val context: Context, @JvmField val state: MainNamState, @JvmField val callbacks: ViewModelEventDispatcher, changedFlags: Int, @JvmField val variant: Int) : Function2<Any?, Any?, Any> {
    override fun invoke(p0: Any?, p1: Any?): Any {
        val composer = p0 as Composer
        // The second argument must be an Int, or this cast throws ClassCastException.
        p1 as Int

        when (this.variant) {
            0 -> com.bumptech.glide.c_2.g(this.context, this.state, this.callbacks, composer, ComposerUtils.updateChangedFlags(73))
            else -> MoreMenu.content(this.context, this.state, this.callbacks, composer, ComposerUtils.updateChangedFlags(73))
        }

        return Unit
    }
}
