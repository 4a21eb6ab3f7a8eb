package com.pl.rwc.core.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

/** Puts the screens' views back in their resting state. */
object ViewVisibility {

    /** Each view's top padding before any status-bar inset was added to it. */
    private val basePaddingTop = WeakHashMap<View, Int>()

    /**
     * A list scrolls back to its top; any other view (a toolbar, a collapsing bar) keeps its
     * content below the status bar.
     */
    @JvmStatic
    fun reset(view: View) {
        if (view is RecyclerView) {
            view.smoothScrollToPosition(0)
            return
        }
        applyStatusBarInset(view)
    }

    /** Keeps [view]'s content below the status bar. */
    @JvmStatic
    fun applyStatusBarInset(view: View) {
        val top = basePaddingTop.getOrPut(view) { view.paddingTop }
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updatePadding(top = top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
    }

    /** A header view that scrolls away keeps its content below the status bar. */
    @JvmStatic
    fun setScrollable(view: View) = reset(view)

    /** [reset] under the name the archive's screens call it by. */
    @JvmStatic
    fun update(view: View) = reset(view)

    /** [reset] under the name the match centre's timeline calls it by. */
    @JvmStatic
    fun resetScroll(view: View) = reset(view)

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun setVisible(view: View, isVisible: Boolean) = if (isVisible) show(view) else hide(view)
}

/** Sets the given sides' padding; the others keep theirs. */
fun View.applyPadding(left: Int = paddingLeft, top: Int = paddingTop, right: Int = paddingRight, bottom: Int = paddingBottom) {
    setPadding(left, top, right, bottom)
}
