/*
 * Binds the sign-in connection error screen: a toolbar, a close button, an error label and a retry
 * button. inflate creates the view and optionally attaches it, and bind resolves the four children
 * by ID.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.pl.library.sso.components.button.SsoStatefulButton
import resources.R

/** View binding of layout/sso_connection_error, in the form the build tools generate. */
class SsoConnectionErrorBinding private constructor(
    private val root: View,
    val closeButton: MaterialButton,
    val errorLabel: TextView,
    val retryButton: SsoStatefulButton,
    val toolbar: MaterialToolbar,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SsoConnectionErrorBinding {
            val root = inflater.inflate(R.layout.sso_connection_error, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Lookups here use findViewById, which returns null instead of throwing when an ID is
         * missing, where the other bindings shown use requireViewById.
         */
        @JvmStatic
        fun bind(root: View): SsoConnectionErrorBinding = SsoConnectionErrorBinding(
            root,
            root.findViewById(R.id.closeButton),
            root.findViewById(R.id.errorLabel),
            root.findViewById(R.id.retryButton),
            root.findViewById(R.id.toolbar),
        )
    }
}
