/*
 * Binds the ten child views of the check-email layout under a ConstraintLayout root. inflate
 * always inflates with attachToRoot false, adds the view itself when asked, then casts the root
 * and passes it to bind. bind resolves every id once and keeps the results for the binding's
 * lifetime.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import resources.R

/** View binding of layout/check_email, in the form the build tools generate. */
class CheckEmailBinding private constructor(
    private val root: ConstraintLayout,
    val toolbar: Toolbar,
    val errorBannerView: TextView,
    val infoLabel: TextView,
    val emailSentLabel: TextView,
    val openEmailButton: Button,
    val sendAgain: TextView,
    val spamFolder: TextView,
    val startAgain: TextView,
    val contactUs: TextView,
    val doneButton: Button,
) : ViewBinding {

    /**
     * The narrower return type lets callers use the root as a ConstraintLayout without a cast.
     */
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CheckEmailBinding {
            // Passing the parent without attaching lets the root's layout params be built for that
            // parent's type, while the view is not yet added.
            val root = inflater.inflate(R.layout.check_email, parent, false)
            // With a null parent the flag has no effect and the view stays detached.
            if (attachToParent) parent?.addView(root)
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return bind(root as ConstraintLayout)
        }

        /**
         * The ids send_again and spam_folder are in snake case, unlike the properties they fill.
         * Any missing id throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(root: ConstraintLayout): CheckEmailBinding = CheckEmailBinding(
            root,
            root.requireViewById(R.id.toolbar),
            root.requireViewById(R.id.errorBannerView),
            root.requireViewById(R.id.infoLabel),
            root.requireViewById(R.id.emailSentLabel),
            root.requireViewById(R.id.openEmailButton),
            root.requireViewById(R.id.send_again),
            root.requireViewById(R.id.spam_folder),
            root.requireViewById(R.id.startAgain),
            root.requireViewById(R.id.contactUs),
            root.requireViewById(R.id.doneButton),
        )
    }
}
