/*
 * Binds the video landing screen: a CoordinatorLayout root with an app bar, a bottom image, and a
 * list inside a swipe-to-refresh layout. inflate builds and optionally attaches the tree, then
 * bind resolves the four children by ID.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.telvidor.main.R

/** View binding of layout/video_landing, in the form the build tools generate. */
class VideoLandingBinding private constructor(
    val rootLayout: CoordinatorLayout,
    val appBar: AppBarLayout,
    val imageBottom: ImageView,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {

    /**
     * The public rootLayout field and getRoot give the same CoordinatorLayout.
     */
    override fun getRoot(): CoordinatorLayout = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VideoLandingBinding {
            val root = inflater.inflate(R.layout.video_landing, parent, false)
            if (attachToParent) parent?.addView(root)
            // The cast throws ClassCastException when the top element is of another type, before
            // any lookup runs.
            return bind(root as CoordinatorLayout)
        }

        @JvmStatic
        fun bind(root: CoordinatorLayout) = VideoLandingBinding(
            root,
            root.requireViewById(R.id.appBar),
            root.requireViewById(R.id.imageBottom),
            root.requireViewById(R.id.swipeRefresh),
            root.requireViewById(R.id.recyclerView),
        )
    }
}
