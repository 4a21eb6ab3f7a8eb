/*
 * Inflates layout/filter_view on its own and exposes its clear button, close button and recycler
 * view.
 */
package hf

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telvidor.main.R

/** View binding of layout/filter_view, in the form the build tools generate. */
class FilterViewBinding private constructor(
    private val root: LinearLayout,
    val clearButton: Button,
    val closeButton: Button,
    val recyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FilterViewBinding {
            // No parent is given, so the root gets no layout parameters from a container and is
            // not attached; the caller places it. The cast fails if the layout's root is not a
            // LinearLayout.
            val root = inflater.inflate(R.layout.filter_view, null, false) as LinearLayout
            return FilterViewBinding(
                root,
                root.requireViewById(R.id.clearButton),
                root.requireViewById(R.id.closeButton),
                root.requireViewById(R.id.recyclerView),
            )
        }
    }
}
