/*
 * A title row that shows a subclass's string resource over the optional background.
 */
package commonitems

import android.widget.TextView
import androidx.annotation.StringRes
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder

/** A title row across the whole feed, in its background colour. */
abstract class TitleItem(@StringRes private var titleRes: Int) : BackgroundItem() {

    /**
     * Lets subclasses such as ViewMoreItem change the title after construction. The change shows
     * at the next bind.
     */
    protected fun setTitle(@StringRes res: Int) {
        titleRes = res
    }

    override fun getLayout(): Int = R.layout.item_rwc23_home_title

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        applyBackground(viewHolder.root)
        // setText with resource 0 throws Resources.NotFoundException, so ViewMoreItem needs a
        // title before it is bound.
        viewHolder.root.requireViewById<TextView>(R.id.tvHomeTitle).setText(titleRes)
    }
}
