/*
 * Binds the login screen layout: its toolbar, scroll view, error banner and description, Google
 * and Facebook buttons, the "or" group, email and password fields, forgot-password, login,
 * magic-link and dismiss buttons. That is thirteen children in all. inflate builds the view
 * against the optional parent and attaches it on request. bind, which takes any View root,
 * resolves each child once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.pl.library.sso.components.button.SsoStatefulButton
import com.pl.library.sso.components.input.SsoInputFieldView
import resources.R

/** View binding of layout/login_fragment, in the form the build tools generate. */
class LoginFragmentBinding private constructor(
    private val root: View,
    val toolbar: Toolbar,
    val scrollView: ScrollView,
    val errorBanner: TextView,
    val descriptionText: TextView,
    val googleButton: Button,
    val facebookButton: Button,
    val orGroup: View,
    val emailAddressInputField: SsoInputFieldView,
    val passwordInputField: SsoInputFieldView,
    val forgotPasswordButton: Button,
    val loginButton: SsoStatefulButton,
    val loginWithMagicLink: Button,
    val dismissButton: Button,
) : ViewBinding {

    /**
     * Returns the root given to bind, typed only as View.
     */
    override fun getRoot(): View = root

    companion object {
        /**
         * Inflates with attachToRoot false so that attaching depends solely on attachToParent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoginFragmentBinding {
            // The parent, if given, shapes the root's layout params without adding it.
            val root = inflater.inflate(R.layout.login_fragment, parent, false)
            // A null parent leaves the view detached regardless of the flag.
            if (attachToParent) parent?.addView(root)
            // No cast is needed, since bind accepts a plain View.
            return bind(root)
        }

        /**
         * The constructor's parameter order must match the lookups below. Any of the thirteen ids
         * missing under root throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(root: View): LoginFragmentBinding = LoginFragmentBinding(
            root,
            root.requireViewById(R.id.toolbar),
            root.requireViewById(R.id.scrollView),
            root.requireViewById(R.id.errorBanner),
            root.requireViewById(R.id.descriptionText),
            root.requireViewById(R.id.googleButton),
            root.requireViewById(R.id.facebookButton),
            root.requireViewById(R.id.orGroup),
            root.requireViewById(R.id.emailAddressInputField),
            root.requireViewById(R.id.passwordInputField),
            root.requireViewById(R.id.forgotPasswordButton),
            root.requireViewById(R.id.loginButton),
            root.requireViewById(R.id.loginWithMagicLink),
            root.requireViewById(R.id.dismissButton),
        )
    }
}
