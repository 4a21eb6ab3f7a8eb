/*
 * Wraps the inflated layout/fragment_rwc23_web_view and holds its back button, title, web view and
 * error text, so a screen reads them without looking each one up. inflate builds the view tree and
 * passes it to bind, which finds every view by id.
 */
package ga

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.telvidor.main.R

/** View binding of layout/fragment_rwc23_web_view, in the form the build tools generate. */
class FragmentRwc23WebViewBinding private constructor(
    private val root: View,
    val backButton: Button,
    val title: TextView,
    val webView: WebView,
    val error: TextView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        /**
         * Inflates with attachToParent false, then adds the root to parent by hand, but only when
         * attachToParent is true and parent is not null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRwc23WebViewBinding =
            bind(inflater.inflate(R.layout.fragment_rwc23_web_view, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Throws if any of the four ids is missing under root, because requireViewById fails
         * rather than returning null.
         */
        @JvmStatic
        fun bind(root: View): FragmentRwc23WebViewBinding = FragmentRwc23WebViewBinding(
            root,
            root.requireViewById(R.id.backButton),
            root.requireViewById(R.id.title),
            root.requireViewById(R.id.webView),
            root.requireViewById(R.id.error),
        )
    }
}
