/*
 * Binds the days, hours, minutes and seconds value labels of a merge layout, whose children are
 * placed straight into the parent passed to inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.telvidor.main.R

/** View binding of layout/rwc23_countdown_view (a merge layout), in the form the build tools generate. */
class Rwc23CountdownViewBinding private constructor(
    private val root: View,
    val daysValue: TextView,
    val hoursValue: TextView,
    val minutesValue: TextView,
    val secondsValue: TextView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): Rwc23CountdownViewBinding {
            // Adds the merged labels to parent before bind looks them up. parent is non-null
            // because a merge layout must be inflated into a root and attached to it.
            inflater.inflate(R.layout.rwc23_countdown_view, parent)
            return bind(parent)
        }

        /**
         * May also be called on any view whose subtree already holds these four IDs, such as a
         * parent the layout was merged into earlier.
         */
        @JvmStatic
        fun bind(root: View): Rwc23CountdownViewBinding = Rwc23CountdownViewBinding(
            root,
            root.requireViewById(R.id.daysValue),
            root.requireViewById(R.id.hoursValue),
            root.requireViewById(R.id.minutesValue),
            root.requireViewById(R.id.secondsValue),
        )
    }
}
