package utils

import com.pl.rwc.core.extensions.setItemClickListener
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item

/** Groupie helpers of the older screens. */
object GroupieUtils {

    /** Calls [listener] with each item the user taps. */
    fun setOnItemClick(adapter: GroupAdapter<*>, listener: (Item<*>) -> Unit) = adapter.setItemClickListener(listener)
}
