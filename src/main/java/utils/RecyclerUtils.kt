package utils

import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.core.extensions.scrollToTop as scrollListToTop

object RecyclerUtils {

    /** Scrolls [recyclerView] smoothly back to its first row. */
    @JvmStatic
    fun scrollToTop(recyclerView: RecyclerView) = recyclerView.scrollListToTop()
}
