/*
 * Gives the travel screen typed access to its app bar, back button, news list and pull-to-refresh
 * container. inflate creates the tree and defers to bind, which finds each view once by id.
 */
package wc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.telvidor.main.R

/** View binding of layout/rwc23_travel, in the form the build tools generate. */
class Rwc23TravelBinding private constructor(
    private val root: View,
    val appbar: AppBarLayout,
    val backButton: ImageButton,
    val newsList: RecyclerView,
    val swipeRefresh: SwipeRefreshLayout,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): Rwc23TravelBinding =
            bind(inflater.inflate(R.layout.rwc23_travel, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Each looked-up view is cast to its field's type, so a backButton that is not an
         * ImageButton throws ClassCastException here; a missing id throws IllegalArgumentException
         * from requireViewById.
         */
        @JvmStatic
        fun bind(root: View): Rwc23TravelBinding = Rwc23TravelBinding(
            root,
            root.requireViewById(R.id.appbar),
            root.requireViewById(R.id.backButton),
            root.requireViewById(R.id.newsList),
            root.requireViewById(R.id.swipeRefresh),
        )
    }
}
