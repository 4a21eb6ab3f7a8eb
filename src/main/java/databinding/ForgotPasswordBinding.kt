/*
 * Binds the forgot-password layout's toolbar, error banner, email input field, send button and
 * register button. inflate builds the view against the optional parent and attaches it only when
 * asked. It leaves the lookups to bind, which accepts a root of any View type.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.pl.library.sso.components.button.SsoStatefulButton
import com.pl.library.sso.components.input.SsoInputFieldView
import resources.R

/** View binding of layout/forgot_password, in the form the build tools generate. */
class ForgotPasswordBinding private constructor(
    private val root: View,
    val toolbar: Toolbar,
    val errorBanner: TextView,
    val emailInput: SsoInputFieldView,
    val sendEmailButton: SsoStatefulButton,
    val registerButton: Button,
) : ViewBinding {

    /**
     * Returns the same view that inflate created or that was passed to bind.
     */
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ForgotPasswordBinding {
            // attachToRoot is false here so that attaching is decided by the flag alone on the
            // next line.
            val root = inflater.inflate(R.layout.forgot_password, parent, false)
            // A null parent means nothing is attached, even when the flag is true.
            if (attachToParent) parent?.addView(root)
            // No cast is needed, since bind takes a plain View.
            return bind(root)
        }

        /**
         * Each of the five ids must exist under root, or requireViewById throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun bind(root: View): ForgotPasswordBinding = ForgotPasswordBinding(
            root,
            root.requireViewById(R.id.toolbar),
            root.requireViewById(R.id.errorBanner),
            root.requireViewById(R.id.emailInput),
            root.requireViewById(R.id.sendEmailButton),
            root.requireViewById(R.id.registerButton),
        )
    }
}
