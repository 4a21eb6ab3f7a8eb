/*
 * Binds a merge layout made of a collapsing toolbar, frames for the expanded content and the
 * collapsed toolbar, and a collapsed title. inflate merges these children into the caller's parent
 * and then binds against that parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.telvidor.main.R

/** View binding of layout/rwc23_collapsing_app_bar_layout (a merge layout), in the form the build tools generate. */
class Rwc23CollapsingAppBarLayoutBinding private constructor(
    private val root: View,
    val collapsing: CollapsingToolbarLayout,
    val expandedContent: FrameLayout,
    val toolbar: Toolbar,
    val collapsedToolbar: FrameLayout,
    val collapsedTitle: TextView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): Rwc23CollapsingAppBarLayoutBinding {
            // Inflating with parent as root attaches the children at once. Calling inflate twice
            // on one parent would add a second set, and each lookup in bind would return the first
            // match for its ID.
            inflater.inflate(R.layout.rwc23_collapsing_app_bar_layout, parent)
            return bind(parent)
        }

        /**
         * Throws IllegalArgumentException if any of the five IDs is absent from root.
         */
        @JvmStatic
        fun bind(root: View): Rwc23CollapsingAppBarLayoutBinding = Rwc23CollapsingAppBarLayoutBinding(
            root,
            root.requireViewById(R.id.collapsing),
            root.requireViewById(R.id.expandedContent),
            root.requireViewById(R.id.toolbar),
            root.requireViewById(R.id.collapsedToolbar),
            root.requireViewById(R.id.collapsedTitle),
        )
    }
}
