/*
 * Binds the home screen layout: an app bar, a favourite-team block, a swipe-to-refresh container
 * and its list. The favourite-team block is itself an included layout with its own binding. Here
 * the view is attached before bind runs, unlike the other bindings, which bind first.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.telvidor.main.R

/** View binding of layout/fragment_rwc23_home, in the form the build tools generate. */
class FragmentRwc23HomeBinding private constructor(
    private val root: View,
    val appbar: AppBarLayout,
    val bFavouriteTeam: ViewRwc23FavouriteTeamBinding,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {

    /**
     * Returns the inflated root, not the included favourite-team view.
     */
    override fun getRoot(): View = root

    companion object {
        /**
         * The also block attaches the view first; bind then runs on the same root, so the order
         * does not change which views are found.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRwc23HomeBinding =
            bind(inflater.inflate(R.layout.fragment_rwc23_home, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * The included view is found by bFavouriteTeam and handed to
         * ViewRwc23FavouriteTeamBinding.bind, so its children are looked up inside it. Any missing
         * id throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(root: View): FragmentRwc23HomeBinding = FragmentRwc23HomeBinding(
            root,
            root.requireViewById(R.id.appbar),
            ViewRwc23FavouriteTeamBinding.bind(root.requireViewById(R.id.bFavouriteTeam)),
            root.requireViewById(R.id.swipeRefresh),
            root.requireViewById(R.id.recyclerView),
        )
    }
}
