// The view properties that the kotlin-android-extensions plugin generated for layout/fragment_settings,
// written as plain extension properties.
package kotlinx.android.synthetic.main.fragment_settings

import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.telvidor.main.R

/**
 * recyclerView and swipeRefreshLayout are declared under the same names in other synthetic
 * packages; importing two of them into one file makes the names ambiguous.
 */
val Fragment.recyclerView: RecyclerView get() = requireView().requireViewById(R.id.recyclerView)

val Fragment.imgHeaderPattern: ImageView get() = requireView().requireViewById(R.id.imgHeaderPattern)

/**
 * Like every property here, this throws if read before the view is created or after it is
 * destroyed.
 */
val Fragment.toolbar: Toolbar get() = requireView().requireViewById(R.id.toolbar)

val Fragment.collapsing: CollapsingToolbarLayout get() = requireView().requireViewById(R.id.collapsing)

val Fragment.swipeRefreshLayout: SwipeRefreshLayout get() = requireView().requireViewById(R.id.swipeRefreshLayout)
