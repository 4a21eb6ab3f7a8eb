/*
 * Gives the registration screen typed access to its toolbar, error banner, social sign-in buttons,
 * e-mail and password fields, password validation, terms checkbox and register and login buttons.
 * inflate builds the layout's view tree, optionally adds it to a parent, and hands it to bind.
 * bind looks up each child by ID once and keeps the references for the binding's life. Callers may
 * also call bind directly on a tree inflated elsewhere, provided that tree holds every ID.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.pl.library.sso.components.button.SsoStatefulButton
import com.pl.library.sso.components.checkbox.SsoCheckboxView
import com.pl.library.sso.components.input.SsoInputFieldView
import com.pl.library.sso.components.validation.SsoInputValidationView
import resources.R

/** View binding of layout/registration, in the form the build tools generate. */
class RegistrationBinding private constructor(
    private val root: View,
    val toolbar: Toolbar,
    val scrollView: ScrollView,
    val contentLayout: ConstraintLayout,
    val errorBanner: TextView,
    val registrationDescription: TextView,
    val googleButton: Button,
    val facebookButton: Button,
    val orGroup: View,
    val emailAddressInputField: SsoInputFieldView,
    val passwordInputField: SsoInputFieldView,
    val passwordValidation: SsoInputValidationView,
    val passwordConfirmationInputField: SsoInputFieldView,
    val termsCheckbox: SsoCheckboxView,
    val registerButton: SsoStatefulButton,
    val loginButton: Button,
) : ViewBinding {

    /**
     * Returns the view that bind was given, the top of the registration layout.
     */
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RegistrationBinding {
            // Inflating against parent with attachToRoot false lets parent supply layout
            // parameters without adding the view yet; a null parent gives the root no such
            // parameters.
            val root = inflater.inflate(R.layout.registration, parent, false)
            // The view is added only when asked; with attachToParent true but a null parent,
            // nothing is added and the view is still returned detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each requireViewById throws IllegalArgumentException when its ID is missing from the
         * tree, so a layout lacking any of these views fails here, not later at first use.
         */
        @JvmStatic
        fun bind(root: View): RegistrationBinding = RegistrationBinding(
            root,
            root.requireViewById(R.id.toolbar),
            root.requireViewById(R.id.scrollView),
            root.requireViewById(R.id.contentLayout),
            root.requireViewById(R.id.errorBanner),
            root.requireViewById(R.id.registrationDescription),
            root.requireViewById(R.id.googleButton),
            root.requireViewById(R.id.facebookButton),
            root.requireViewById(R.id.orGroup),
            root.requireViewById(R.id.emailAddressInputField),
            root.requireViewById(R.id.passwordInputField),
            root.requireViewById(R.id.passwordValidation),
            root.requireViewById(R.id.passwordConfirmationInputField),
            root.requireViewById(R.id.termsCheckbox),
            root.requireViewById(R.id.registerButton),
            root.requireViewById(R.id.loginButton),
        )
    }
}
