/*
 * Binds the settings screen: an app bar with a back button, and a list inside a swipe-to-refresh
 * layout. inflate inflates, optionally attaches and binds in one expression.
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

/** View binding of layout/rwc23_settings, in the form the build tools generate. */
class Rwc23SettingsBinding private constructor(
    private val root: View,
    val appbar: AppBarLayout,
    val backButton: View,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        /**
         * also runs the attach step on the freshly inflated view and then passes that same view to
         * bind. A null parent or a false flag just leaves the view detached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): Rwc23SettingsBinding =
            bind(inflater.inflate(R.layout.rwc23_settings, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * backButton is looked up as a plain View, so a view of any kind with that ID binds; the
         * other three must be of their declared types.
         */
        @JvmStatic
        fun bind(root: View): Rwc23SettingsBinding = Rwc23SettingsBinding(
            root,
            root.requireViewById(R.id.appbar),
            root.requireViewById(R.id.backButton),
            root.requireViewById(R.id.swipeRefresh),
            root.requireViewById(R.id.recyclerView),
        )
    }
}
