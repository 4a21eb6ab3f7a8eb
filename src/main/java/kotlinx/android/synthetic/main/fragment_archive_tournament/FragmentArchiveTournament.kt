// The view properties that the kotlin-android-extensions plugin generated for
// layout/fragment_archive_tournament, written as plain extension properties.
package kotlinx.android.synthetic.main.fragment_archive_tournament

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telvidor.main.archive.R

val Fragment.recyclerView: RecyclerView get() = requireView().requireViewById(R.id.recyclerView)

val Fragment.swipeRefreshLayout: SwipeRefreshLayout get() = requireView().requireViewById(R.id.swipeRefreshLayout)
