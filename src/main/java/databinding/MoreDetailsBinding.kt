/*
 * Binds the extra-details form layout: a toolbar, a container view, an error banner, a recycler
 * list and a submit button. inflate inflates against the optional parent and attaches it on
 * request. bind, which takes any View root, resolves the five children.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pl.library.sso.components.button.SsoStatefulButton
import resources.R

/** View binding of layout/more_details, in the form the build tools generate. */
class MoreDetailsBinding private constructor(
    private val root: View,
    val toolbar: Toolbar,
    val constraintContainer: View,
    val errorBanner: TextView,
    val recyclerView: RecyclerView,
    val submitButton: SsoStatefulButton,
) : ViewBinding {

    /**
     * Returns the view handed to bind.
     */
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MoreDetailsBinding {
            // attachToRoot is false so that attaching is left to the flag below.
            val root = inflater.inflate(R.layout.more_details, parent, false)
            // A null parent means the view is not attached.
            if (attachToParent) parent?.addView(root)
            // bind needs no cast, since it accepts a plain View.
            return bind(root)
        }

        /**
         * Any of the five ids missing under root throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(root: View): MoreDetailsBinding = MoreDetailsBinding(
            root,
            root.requireViewById(R.id.toolbar),
            root.requireViewById(R.id.constraintContainer),
            root.requireViewById(R.id.errorBanner),
            root.requireViewById(R.id.recyclerView),
            root.requireViewById(R.id.submitButton),
        )
    }
}
