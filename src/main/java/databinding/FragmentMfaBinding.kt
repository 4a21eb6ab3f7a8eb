/*
 * Binds the multi-factor step's layout: a LinearLayout root holding a toolbar, error banner, code
 * input, verify button and contact link. inflate inflates against the optional parent, attaches on
 * request, casts the root and defers the id lookups to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.pl.library.sso.components.button.SsoStatefulButton
import com.pl.library.sso.components.code.SsoCodeInputView
import resources.R

/** View binding of layout/fragment_mfa, in the form the build tools generate. */
class FragmentMfaBinding private constructor(
    private val root: LinearLayout,
    val toolbar: Toolbar,
    val errorBanner: TextView,
    val otpInput: SsoCodeInputView,
    val verifyButton: SsoStatefulButton,
    val contactUs: TextView,
) : ViewBinding {

    /**
     * Typed as LinearLayout, so callers can use linear-layout calls on the root directly.
     */
    override fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMfaBinding {
            // Not attached here, so the parent is used only to build the root's layout params.
            val root = inflater.inflate(R.layout.fragment_mfa, parent, false)
            // Attaching after inflation has the same effect as inflating with attachToRoot true,
            // but keeps the root reference.
            if (attachToParent) parent?.addView(root)
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return bind(root as LinearLayout)
        }

        /**
         * Any of the five ids missing under root throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(root: LinearLayout): FragmentMfaBinding = FragmentMfaBinding(
            root,
            root.requireViewById(R.id.toolbar),
            root.requireViewById(R.id.errorBanner),
            root.requireViewById(R.id.otpInput),
            root.requireViewById(R.id.verifyButton),
            root.requireViewById(R.id.contactUs),
        )
    }
}
