/*
 * Binds the container and toolbar of a merge layout, so these app bar views live directly in the
 * parent the caller supplies.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.telvidor.main.R

/** View binding of layout/rwc23_app_bar_layout (a merge layout), in the form the build tools generate. */
class Rwc23AppBarLayoutBinding private constructor(
    private val root: View,
    val container: ConstraintLayout,
    val toolbar: Toolbar,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): Rwc23AppBarLayoutBinding {
            // The merged views join parent here, so bind searches parent, and getRoot returns
            // parent rather than a view of this layout.
            inflater.inflate(R.layout.rwc23_app_bar_layout, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(root: View): Rwc23AppBarLayoutBinding = Rwc23AppBarLayoutBinding(
            root,
            root.requireViewById(R.id.container),
            root.requireViewById(R.id.toolbar),
        )
    }
}
