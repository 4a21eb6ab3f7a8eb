/*
 * Binds the galleries index layout: a CoordinatorLayout root with a collapsing toolbar, a toolbar,
 * and a swipe-to-refresh container wrapping the list. inflate builds the view against the optional
 * parent, attaches it on request, casts the root and lets bind look up the four children.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.telvidor.main.R

/** View binding of layout/galleries_index, in the form the build tools generate. */
class GalleriesIndexBinding private constructor(
    private val root: CoordinatorLayout,
    val collapsing: CollapsingToolbarLayout,
    val toolbar: Toolbar,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {

    /**
     * The narrower CoordinatorLayout type spares callers a cast.
     */
    override fun getRoot(): CoordinatorLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GalleriesIndexBinding {
            // attachToRoot is false, so the parent only shapes the root's layout params here.
            val root = inflater.inflate(R.layout.galleries_index, parent, false)
            // A null parent leaves the view detached even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
            return bind(root as CoordinatorLayout)
        }

        /**
         * Only takes a CoordinatorLayout root, so a plain View must be cast before calling. Any
         * missing id throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(root: CoordinatorLayout): GalleriesIndexBinding = GalleriesIndexBinding(
            root,
            root.requireViewById(R.id.collapsing),
            root.requireViewById(R.id.toolbar),
            root.requireViewById(R.id.swipeRefresh),
            root.requireViewById(R.id.recyclerView),
        )
    }
}
