/*
 * Binds the sign-up step of on-boarding: a title, a recycler list and next and login buttons.
 * inflate creates the view, attaches it to the parent only on request, and bind resolves the four
 * children by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telvidor.main.R

/** View binding of layout/fragment_on_boarding_sign_up, in the form the build tools generate. */
class FragmentOnBoardingSignUpBinding private constructor(
    private val root: View,
    val txtTitle: TextView,
    val recycler: RecyclerView,
    val btnNext: Button,
    val btnLogin: Button,
) : ViewBinding {

    /**
     * Gives back the view passed to bind.
     */
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOnBoardingSignUpBinding {
            // Inflated unattached so that attaching depends only on attachToParent.
            val root = inflater.inflate(R.layout.fragment_on_boarding_sign_up, parent, false)
            // Skipped when parent is null, whatever the flag says.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws IllegalArgumentException if any of the four ids is absent.
         */
        @JvmStatic
        fun bind(root: View): FragmentOnBoardingSignUpBinding = FragmentOnBoardingSignUpBinding(
            root,
            root.requireViewById(R.id.txtTitle),
            root.requireViewById(R.id.recycler),
            root.requireViewById(R.id.btnNext),
            root.requireViewById(R.id.btnLogin),
        )
    }
}
