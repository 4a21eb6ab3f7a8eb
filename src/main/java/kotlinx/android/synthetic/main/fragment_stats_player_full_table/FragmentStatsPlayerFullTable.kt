// The view properties that the kotlin-android-extensions plugin generated for layout/fragment_stats_player_full_table,
// written as plain extension properties.
package kotlinx.android.synthetic.main.fragment_stats_player_full_table

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pl.rwc.R

/**
 * T is inferred from each property's declared type, which fixes the cast of the found view; a
 * mismatch fails at the read. The helper is private, so no Fragment.v extension shows outside this
 * file.
 */
private fun <T : View> Fragment.v(id: Int): T = requireView().requireViewById(id)

/**
 * Every property below runs a fresh lookup through v on each read, so repeated reads in a loop
 * search the tree each time.
 */
val Fragment.toolbar: Toolbar get() = v(R.id.toolbar)
val Fragment.collapsing: CollapsingToolbarLayout get() = v(R.id.collapsing)
val Fragment.recyclerView: RecyclerView get() = v(R.id.recyclerView)
val Fragment.swipeRefreshLayout: SwipeRefreshLayout get() = v(R.id.swipeRefreshLayout)
val Fragment.shimmer: ShimmerFrameLayout get() = v(R.id.shimmer)
/**
 * Typed only as View, so callers see just View members.
 */
val Fragment.header: View get() = v(R.id.header)
val Fragment.tvHeaderMetric: TextView get() = v(R.id.tvHeaderMetric)
val Fragment.tvHeaderFirstName: TextView get() = v(R.id.tvHeaderFirstName)
val Fragment.tvHeaderLastName: TextView get() = v(R.id.tvHeaderLastName)
val Fragment.tvHeaderPoints: TextView get() = v(R.id.tvHeaderPoints)
val Fragment.tvHeaderTeamName: TextView get() = v(R.id.tvHeaderTeamName)
val Fragment.imgThumbnail: ImageView get() = v(R.id.imgThumbnail)
/**
 * Like the others, this throws when the fragment has no view yet or no view with this id.
 */
val Fragment.imgHeaderTeamBadge: ImageView get() = v(R.id.imgHeaderTeamBadge)
