/*
 * Supplies two lazy-list item bodies for an account menu, picked by variant. Variant 0 shows a
 * logout row when state.isLogged is true and a login row otherwise; any other variant shows a row
 * labelled from more_menu_my_account. Each body takes the composer and changed flags from its
 * invocation arguments and skips work when the flag test and the composer allow it. Otherwise it
 * passes a label, an icon and a MenuClickAction to RouteBase.j.
 */
package app.ui.menu

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.actions.ViewModelEventDispatcher
import app.common.painterResource
import app.dispatch.ComposerImpl
import app.main.MainNamState
import app.resources.Strings
import com.telvidor.main.R

/**
 * variant is fixed at construction. p0 must be a LazyItemScope, p1 a Composer and p2 a Number, or
 * the casts throw ClassCastException.
 */
class AccountMenuItemContent(@JvmField val state: MainNamState, @JvmField val navigation: ViewModelEventDispatcher, @JvmField val context: Context, @JvmField val variant: Int) : Function3<Any, Any?, Any?, Any> {
    override fun invoke(p0: Any, p1: Any?, p2: Any?): Any {
        when (this.variant) {
            0 -> {
                val lazyItem = p0 as LazyItemScope
                val composer = p1 as Composer
                // For example, changed = 16 masks with 0x51 to 16, so the row may be skipped;
                // changed = 17 masks to 17, so the row is always rebuilt.
                val changed = (p2 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val isLogged = this.state.isLogged
                    val context = this.context
                    val navigation = this.navigation
                    // The two rows open replaceable groups under separate keys, and each start is
                    // closed by endReplaceGroup in the same branch before the method returns.
                    if (isLogged) {
                        val composerImpl = composer as ComposerImpl
                        composerImpl.startReplaceableGroup(-873310040)
                        val rowLabel = Strings.stringResource(R.string.more_menu_logout, composerImpl)
                        val painter = painterResource(R.drawable.ic_menu_logout, composerImpl, 0)
                        // The logout row passes MenuClickAction with 0, the login row 1 and the
                        // account row 2. Each action is created anew on every composition rather
                        // than read from remembered state.
                        com.bumptech.glide.RouteBase.j(rowLabel, painter, MenuClickAction(navigation, context, 0), null, false, composerImpl, 64, 56)
                        composerImpl.endReplaceGroup()
                    } else {
                        val composerImpl = composer as ComposerImpl
                        composerImpl.startReplaceableGroup(-872981378)
                        val rowLabel = Strings.stringResource(R.string.onboarding_get_started_login, composerImpl)
                        com.bumptech.glide.RouteBase.j(rowLabel, painterResource(R.drawable.ic_menu_login, composerImpl, 0), MenuClickAction(navigation, context, 1), null, false, composerImpl, 64, 56)
                        composerImpl.endReplaceGroup()
                    }
                }
            }
            else -> {
                val lazyItem = p0 as LazyItemScope
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowLabel = Strings.stringResource(R.string.more_menu_my_account, composer)
                    val painter1 = painterResource(R.drawable.ic_profile, composer, 0)
                    val isEnabled = this.state.isLogged
                    val context = this.context
                    val navigation = this.navigation
                    // Unlike the other two rows, the fifth argument here is state.isLogged instead
                    // of false, and the last argument is 24 instead of 56.
                    com.bumptech.glide.RouteBase.j(rowLabel, painter1, MenuClickAction(navigation, context, 2), null, isEnabled, composer, 64, 24)
                }
            }
        }
        return Unit
    }
}
