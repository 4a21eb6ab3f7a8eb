/*
 * Binds the match centre landing screen, whose top view is a CoordinatorLayout holding an app bar
 * with a toolbar, a share button and both teams' badges, names and scores. It also holds a list,
 * tabs and a ViewPager2. inflate builds the tree, optionally adds it to a parent, and passes it to
 * bind, which resolves all twelve child views by ID. The root is typed as CoordinatorLayout, so
 * getRoot gives callers that type without a cast.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.telvidor.main.R

/** View binding of layout/rwc23_match_centre_landing, in the form the build tools generate. */
class Rwc23MatchCentreLandingBinding private constructor(
    private val root: CoordinatorLayout,
    val appBarLayout: AppBarLayout,
    val toolbar: Toolbar,
    val btnShare: ImageButton,
    val imgHome: ImageView,
    val imgAway: ImageView,
    val txtHomeTeam: TextView,
    val txtAwayTeam: TextView,
    val txtHomeScore: TextView,
    val txtAwayScore: TextView,
    val recyclerView: RecyclerView,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
) : ViewBinding {

    /**
     * Overrides with the narrower CoordinatorLayout return type, which Kotlin allows for the View
     * declared by ViewBinding.
     */
    override fun getRoot(): CoordinatorLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): Rwc23MatchCentreLandingBinding {
            val root = inflater.inflate(R.layout.rwc23_match_centre_landing, parent, false)
            if (attachToParent) parent?.addView(root)
            // The cast throws ClassCastException if the layout's top element is not a
            // CoordinatorLayout.
            return bind(root as CoordinatorLayout)
        }

        /**
         * Each lookup throws IllegalArgumentException if its ID is not in root's subtree; a view
         * of the wrong type fails on the cast to the constructor's parameter type.
         */
        @JvmStatic
        fun bind(root: CoordinatorLayout) = Rwc23MatchCentreLandingBinding(
            root,
            root.requireViewById(R.id.appBarLayout),
            root.requireViewById(R.id.toolbar),
            root.requireViewById(R.id.btnShare),
            root.requireViewById(R.id.imgHome),
            root.requireViewById(R.id.imgAway),
            root.requireViewById(R.id.txtHomeTeam),
            root.requireViewById(R.id.txtAwayTeam),
            root.requireViewById(R.id.txtHomeScore),
            root.requireViewById(R.id.txtAwayScore),
            root.requireViewById(R.id.recyclerView),
            root.requireViewById(R.id.tabLayout),
            root.requireViewById(R.id.viewPager),
        )
    }
}
