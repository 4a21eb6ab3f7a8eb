/*
 * Inflates layout/rwc23_matches_landing and holds its app bar, bottom image, swipe-refresh layout
 * and recycler view. It binds the filter bar through FilterBarBinding, so the bar's own views are
 * reachable as a nested binding.
 */
package hf

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.telvidor.main.R

/** View binding of layout/rwc23_matches_landing, in the form the build tools generate. */
class Rwc23MatchesLandingBinding private constructor(
    private val root: CoordinatorLayout,
    val appBarLayout: AppBarLayout,
    val imageBottom: ImageView,
    val filterBar: FilterBarBinding,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): Rwc23MatchesLandingBinding {
            // Inflated with parent so the root gets layout parameters, but not attached. The root
            // is added by hand only when attachToParent is set and parent exists.
            val root = inflater.inflate(R.layout.rwc23_matches_landing, parent, false) as CoordinatorLayout
            if (attachToParent) parent?.addView(root)
            // Every id must exist under the root or requireViewById throws, and the filterBar view
            // must be a LinearLayout for FilterBarBinding.
            return Rwc23MatchesLandingBinding(
                root,
                root.requireViewById(R.id.appBarLayout),
                root.requireViewById(R.id.imageBottom),
                FilterBarBinding.bind(root.requireViewById(R.id.filterBar)),
                root.requireViewById(R.id.swipeRefreshLayout),
                root.requireViewById(R.id.recyclerView),
            )
        }
    }
}
