/*
 * Gathers the terms screen's views into one object: the agree and decline buttons, the error
 * banner, the terms text and the toolbar. inflate builds the sso_terms layout and passes its root
 * to bind, which finds each view by id.
 */
package x8

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.pl.library.sso.components.button.SsoStatefulButton
import resources.R

/** View binding of layout/sso_terms, in the form the build tools generate. */
class TermsBinding private constructor(
    private val root: View,
    val agreeBtn: SsoStatefulButton,
    val declineBtn: MaterialButton,
    val errorBannerView: TextView,
    val termsLabel: TextView,
    val toolbar: MaterialToolbar,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TermsBinding {
            // Inflating with the parent but no attaching lets the root take the parent's layout
            // params before it is placed.
            val root = inflater.inflate(R.layout.sso_terms, parent, false)
            // It is added to the parent only on request; with a null parent nothing is attached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Ids resolve through resources.R, the same class the layout comes from, so layout and ids
         * stay in step.
         */
        @JvmStatic
        fun bind(root: View): TermsBinding = TermsBinding(
            root,
            root.findViewById(R.id.agreeBtn),
            root.findViewById(R.id.declineBtn),
            root.findViewById(R.id.errorBannerView),
            root.findViewById(R.id.termsLabel),
            root.findViewById(R.id.toolbar),
        )
    }
}
