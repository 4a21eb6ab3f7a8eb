package pb

import android.view.View
import androidx.recyclerview.widget.RecyclerView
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

    /** Scrolls [recyclerView] smoothly back to its first row. */
    @JvmStatic
    fun scrollToTop(recyclerView: RecyclerView) = recyclerView.smoothScrollToPosition(0)

    /** Keeps the app bar's children in place while the list below it scrolls. */
    @JvmStatic
    fun resetScrollFlags(appBar: AppBarLayout) {
        for (index in 0 until appBar.childCount) {
            (appBar.getChildAt(index).layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = 0
        }
    }
}
