/*
 * Gathers the reset-password layout's views into one object: the toolbar, content container, error
 * banner and description text, the new-password and confirmation input fields, the validation view
 * and the stateful submit button. inflate builds the tree and defers to bind, which finds each
 * view by id in the order of the constructor's parameters.
 */
package x8

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.pl.library.sso.components.button.SsoStatefulButton
import com.pl.library.sso.components.input.SsoInputFieldView
import com.pl.library.sso.components.validation.SsoInputValidationView
import resources.R

/** View binding of layout/reset_password, in the form the build tools generate. */
class ResetPasswordBinding private constructor(
    private val root: View,
    val toolbar: MaterialToolbar,
    val content: ConstraintLayout,
    val errorBanner: TextView,
    val resetPasswordDescription: TextView,
    val passwordInput: SsoInputFieldView,
    val passwordValidation: SsoInputValidationView,
    val confirmPasswordInput: SsoInputFieldView,
    val resetPasswordButton: SsoStatefulButton,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ResetPasswordBinding {
            // Inflating against parent without attaching still gives the root the parent's layout
            // params.
            val root = inflater.inflate(R.layout.reset_password, parent, false)
            // The view is added only when asked, and a null parent skips it.
            if (attachToParent) parent?.addView(root)
            // bind runs on the root whether or not it was attached, so both paths yield the same
            // kind of binding.
            return bind(root)
        }

        /**
         * The layout and the ids come from resources.R rather than the main module's R, so these
         * lookups follow that module's reset_password layout.
         */
        @JvmStatic
        fun bind(root: View): ResetPasswordBinding = ResetPasswordBinding(
            root,
            root.findViewById(R.id.toolbar),
            root.findViewById(R.id.content),
            root.findViewById(R.id.errorBanner),
            root.findViewById(R.id.resetPasswordDescription),
            root.findViewById(R.id.passwordInput),
            root.findViewById(R.id.passwordValidation),
            root.findViewById(R.id.confirmPasswordInput),
            root.findViewById(R.id.resetPasswordButton),
        )
    }
}
