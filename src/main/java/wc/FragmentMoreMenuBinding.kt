/*
 * Wraps the more menu's inflated layout so its list and pull-to-refresh views are found once and
 * then read as fields. inflate builds the view tree and passes it to bind, which does the lookups;
 * bind alone serves a root inflated elsewhere.
 */
package wc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.telvidor.main.R

/** View binding of the more menu's layout (layout/fragment_more), in the form the build tools generate. */
class FragmentMoreMenuBinding private constructor(
    private val root: View,
    val recyclerView: RecyclerView,
    val swipeRefresh: SwipeRefreshLayout,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        /**
         * Inflates against parent without attaching, so the root still gets the parent's layout
         * params, then adds it by hand only when asked; a null parent attaches nothing.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMoreMenuBinding =
            bind(inflater.inflate(R.layout.fragment_more, parent, false).also { if (attachToParent) parent?.addView(it) })

        @JvmStatic
        fun bind(root: View): FragmentMoreMenuBinding = FragmentMoreMenuBinding(
            root,
            root.requireViewById(R.id.recyclerView),
            root.requireViewById(R.id.swipeRefreshLayout),
        )
    }
}
