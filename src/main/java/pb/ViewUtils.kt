package pb

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.pl.rwc.core.util.ViewVisibility

object ViewUtils {

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** The screens' app bar keeps its content below the status bar. */
    @JvmStatic
    fun setUpAppBar(appBar: AppBarLayout) = ViewVisibility.applyStatusBarInset(appBar)

    @JvmStatic
    fun configureAppBar(appBar: AppBarLayout) = setUpAppBar(appBar)

    /** The app bar back in its resting state (its content below the status bar). */
    @JvmStatic
    fun resetScrollFlags(appBar: AppBarLayout) = setUpAppBar(appBar)
}
