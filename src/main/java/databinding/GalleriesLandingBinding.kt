/*
 * Binds the gallery landing page: a CoordinatorLayout root with a collapsing toolbar, a toolbar, a
 * header block, and a swipe-to-refresh container around the list. The header is an included
 * layout, grouped into the nested Header class. Its four views are looked up inside the header
 * view rather than the whole root. inflate attaches on request, then casts and binds.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.telvidor.main.R

/** View binding of layout/galleries_landing, in the form the build tools generate. */
class GalleriesLandingBinding private constructor(
    private val root: CoordinatorLayout,
    val collapsing: CollapsingToolbarLayout,
    val toolbar: Toolbar,
    val header: Header,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {

    /**
     * Typed as CoordinatorLayout, so callers need no cast.
     */
    override fun getRoot(): CoordinatorLayout = root

    /** The included layout/gallery_header. */
    class Header(
        val root: View,
        val title: TextView,
        val imageCount: TextView,
        val coverImage: ImageView,
        val patternBackground: ImageView,
    )

    companion object {
        /**
         * Builds the view against the optional parent without attaching it, then attaches it only
         * when attachToParent is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GalleriesLandingBinding {
            // The parent, when given, only supplies layout params at this point.
            val root = inflater.inflate(R.layout.galleries_landing, parent, false)
            // A null parent means the view stays detached.
            if (attachToParent) parent?.addView(root)
            // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
            return bind(root as CoordinatorLayout)
        }

        /**
         * Resolves the header first so its children are searched only within it, which keeps ids
         * such as title from matching views elsewhere in the page.
         */
        @JvmStatic
        fun bind(root: CoordinatorLayout): GalleriesLandingBinding {
            // Throws IllegalArgumentException if the page has no header view, before any other
            // lookup.
            val header = root.requireViewById<View>(R.id.header)
            // Each remaining id must exist, or requireViewById throws IllegalArgumentException.
            return GalleriesLandingBinding(
                root,
                root.requireViewById(R.id.collapsing),
                root.requireViewById(R.id.toolbar),
                Header(
                    header,
                    header.requireViewById(R.id.title),
                    header.requireViewById(R.id.imageCount),
                    header.requireViewById(R.id.coverImage),
                    header.requireViewById(R.id.patternBackground),
                ),
                root.requireViewById(R.id.swipeRefresh),
                root.requireViewById(R.id.recyclerView),
            )
        }
    }
}
