package app.ui.menu

import android.content.Context
import app.actions.ViewModelEventDispatcher
import app.main.LoginClicked
import app.main.LogoutClicked
import app.main.MyAccountClicked

/** The More menu's account rows' click: variant 0 logs out, 1 logs in, any other opens My account. */
class MenuClickAction(
    @JvmField val navigation: ViewModelEventDispatcher,
    @JvmField val context: Context,
    @JvmField val variant: Int,
) : () -> Unit {
    override fun invoke() {
        navigation.invoke(
            when (variant) {
                0 -> LogoutClicked(context)
                1 -> LoginClicked(context)
                else -> MyAccountClicked(context)
            }
        )
    }
}
