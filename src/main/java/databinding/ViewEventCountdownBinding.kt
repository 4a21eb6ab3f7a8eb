/*
 * Binds the days, hours, minutes and seconds labels of a merge layout for an event countdown. Its
 * views become children of the parent passed to inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.telvidor.main.R

/** View binding of layout/view_event_countdown (a merge layout), in the form the build tools generate. */
class ViewEventCountdownBinding private constructor(
    private val root: View,
    val txtDays: TextView,
    val txtHrs: TextView,
    val txtMins: TextView,
    val txtSecs: TextView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewEventCountdownBinding {
            // A merge layout needs a root and must be attached to it. Afterwards bind finds the
            // four labels under parent, which also becomes the binding's root.
            inflater.inflate(R.layout.view_event_countdown, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(root: View): ViewEventCountdownBinding = ViewEventCountdownBinding(
            root,
            root.requireViewById(R.id.txtDays),
            root.requireViewById(R.id.txtHrs),
            root.requireViewById(R.id.txtMins),
            root.requireViewById(R.id.txtSecs),
        )
    }
}
