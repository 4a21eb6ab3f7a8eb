/*
 * Holds the teams landing screen's coordinator root, app bar, back button, pull-to-refresh layout
 * and list. bind finds each of them by id and throws if any is missing. inflate attaches the root
 * to parent itself only when asked and parent is not null.
 */
package ih

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.telvidor.main.R

/** View binding of layout/teams_landing, in the form the build tools generate. */
class TeamsLandingBinding private constructor(
    private val root: CoordinatorLayout,
    val appbar: AppBarLayout,
    val backButton: ImageButton,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TeamsLandingBinding {
            val root = inflater.inflate(R.layout.teams_landing, parent, false)
            if (attachToParent) parent?.addView(root)
            // The root is cast to CoordinatorLayout, so a layout whose root is another view type
            // fails here with a ClassCastException.
            return bind(root as CoordinatorLayout)
        }

        @JvmStatic
        fun bind(root: CoordinatorLayout): TeamsLandingBinding = TeamsLandingBinding(
            root,
            root.requireViewById(R.id.appbar),
            root.requireViewById(R.id.backButton),
            root.requireViewById(R.id.swipeRefresh),
            root.requireViewById(R.id.recyclerView),
        )
    }
}
