/*
 * Wraps the play screen's inflated layout so its app bar, bottom image, list and pull-to-refresh
 * container are read as typed fields. inflate creates the tree and hands it to bind; bind alone
 * serves a root inflated elsewhere.
 */
package wc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.telvidor.main.R

/** View binding of layout/fragment_play, in the form the build tools generate. */
class FragmentPlayBinding private constructor(
    private val root: View,
    val appBar: AppBarLayout,
    val imageBottom: ImageView,
    val recyclerView: RecyclerView,
    val swipeRefresh: SwipeRefreshLayout,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPlayBinding =
            bind(inflater.inflate(R.layout.fragment_play, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * requireViewById throws IllegalArgumentException for an id not in the tree, so a layout
         * missing any of the four views fails here, at bind time, rather than later.
         */
        @JvmStatic
        fun bind(root: View): FragmentPlayBinding = FragmentPlayBinding(
            root,
            root.requireViewById(R.id.appBar),
            root.requireViewById(R.id.imageBottom),
            root.requireViewById(R.id.recyclerView),
            root.requireViewById(R.id.swipeRefresh),
        )
    }
}
