package commonitems

import android.view.View
import androidx.annotation.ColorRes
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A row of the home feed whose background takes a colour of its own (none by default). */
abstract class BackgroundItem : Item<GroupieViewHolder>() {

    @ColorRes
    private var backgroundColorRes = 0

    fun setBackgroundColorRes(@ColorRes colorRes: Int) {
        backgroundColorRes = colorRes
    }

    protected fun applyBackground(view: View) {
        if (backgroundColorRes != 0) view.setBackgroundResource(backgroundColorRes)
    }
}
