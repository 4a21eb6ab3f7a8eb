/*
 * Binds the included layout/filter_bar, whose root must be a LinearLayout, and exposes its filter
 * dialog button, filter count text and apply button.
 */
package hf

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.telvidor.main.R

/** View binding of layout/filter_bar, in the form the build tools generate. */
class FilterBarBinding private constructor(
    private val root: LinearLayout,
    val filterDialogButton: Button,
    val tvFilterCount: TextView,
    val applyButton: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = root

    companion object {
        /**
         * Works on a view that is already inflated, such as the filterBar include in
         * Rwc23MatchesLandingBinding. A root that is not a LinearLayout throws ClassCastException,
         * and a missing id also throws.
         */
        @JvmStatic
        fun bind(root: View): FilterBarBinding = FilterBarBinding(
            root as LinearLayout,
            root.requireViewById(R.id.filterDialogButton),
            root.requireViewById(R.id.tvFilterCount),
            root.requireViewById(R.id.applyButton),
        )
    }
}
