/*
 * Binds the pools and knockouts screen: an app bar, a back button, a pager, a schedule button of
 * the app's ScheduleButton type, and a tab layout. inflate creates the view against the optional
 * parent and attaches it on request. bind looks up the five children by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.telvidor.main.R
import pools.ScheduleButton

/** View binding of layout/pools_and_knockouts, in the form the build tools generate. */
class PoolsAndKnockoutsBinding private constructor(
    private val root: View,
    val appbar: AppBarLayout,
    val backButton: ImageButton,
    val pager: ViewPager2,
    val scheduleButton: ScheduleButton,
    val tabLayout: TabLayout,
) : ViewBinding {

    /**
     * Returns the root passed to bind, typed as View.
     */
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PoolsAndKnockoutsBinding {
            // Not attached yet, so the parent only shapes the root's layout params.
            val root = inflater.inflate(R.layout.pools_and_knockouts, parent, false)
            // Does nothing when parent is null.
            if (attachToParent) parent?.addView(root)
            // bind accepts any View, so no cast happens here.
            return bind(root)
        }

        /**
         * A missing id throws IllegalArgumentException. The scheduleButton view must be a
         * ScheduleButton, or the typed lookup fails.
         */
        @JvmStatic
        fun bind(root: View): PoolsAndKnockoutsBinding = PoolsAndKnockoutsBinding(
            root,
            root.requireViewById(R.id.appbar),
            root.requireViewById(R.id.backButton),
            root.requireViewById(R.id.pager),
            root.requireViewById(R.id.scheduleButton),
            root.requireViewById(R.id.tabLayout),
        )
    }
}
