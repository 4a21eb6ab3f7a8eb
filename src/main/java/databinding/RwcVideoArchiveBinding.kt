/*
 * Binds the video archive screen: a CoordinatorLayout root with an app bar holding a back button
 * and title, and a list inside a swipe-to-refresh layout. The root is exposed both as the public
 * rootLayout field and through getRoot. inflate creates and optionally attaches the tree before
 * bind resolves its five children.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.telvidor.main.R

/** View binding of layout/rwc_video_archive, in the form the build tools generate. */
class RwcVideoArchiveBinding private constructor(
    val rootLayout: CoordinatorLayout,
    val appBar: AppBarLayout,
    val backButton: ImageButton,
    val titleView: TextView,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RwcVideoArchiveBinding {
            // Inflated with attachToRoot false, so parent only lends layout parameters; attaching,
            // if asked for, is left to the next line.
            val root = inflater.inflate(R.layout.rwc_video_archive, parent, false)
            if (attachToParent) parent?.addView(root)
            // Throws ClassCastException if the layout's top element is not a CoordinatorLayout.
            return bind(root as CoordinatorLayout)
        }

        @JvmStatic
        fun bind(root: CoordinatorLayout): RwcVideoArchiveBinding = RwcVideoArchiveBinding(
            root,
            root.requireViewById(R.id.appBar),
            root.requireViewById(R.id.backButton),
            root.requireViewById(R.id.titleView),
            root.requireViewById(R.id.swipeRefresh),
            root.requireViewById(R.id.recyclerView),
        )
    }
}
