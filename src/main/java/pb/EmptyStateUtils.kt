/*
 * Swaps a list's adapter for a new Groupie adapter holding a single row with the empty-state text;
 * whatever adapter the list had before is dropped, and repeated calls still show one row.
 */
package pb

import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A list with nothing to show says so in one row. */
object EmptyStateUtils {

    @JvmStatic
    fun show(list: RecyclerView) {
        list.adapter = GroupAdapter<GroupieViewHolder>().apply { add(EmptyStateItem()) }
    }

    private class EmptyStateItem : Item<GroupieViewHolder>() {
        override fun getLayout(): Int = android.R.layout.simple_list_item_1

        /**
         * The cast holds because the root of android.R.layout.simple_list_item_1 is a TextView.
         */
        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            (viewHolder.root as android.widget.TextView).setText(com.telvidor.main.R.string.rwc_empty_state)
        }
    }
}
