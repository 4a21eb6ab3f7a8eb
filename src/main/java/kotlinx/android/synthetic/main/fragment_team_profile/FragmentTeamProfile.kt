// The view properties that the kotlin-android-extensions plugin generated for layout/fragment_team_profile,
// written as plain extension properties.
package kotlinx.android.synthetic.main.fragment_team_profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pl.rwc.teams.R

/**
 * Being a function that takes an id, this helper sits beside the Fragment's own view property
 * without hiding it. T is inferred from each property's declared type, which fixes the cast of the
 * found view.
 */
private fun <T : View> Fragment.view(id: Int): T = requireView().requireViewById(id)

/**
 * Every property here looks its view up again on each read and throws when the fragment's view is
 * absent or lacks the id.
 */
val Fragment.appbar: AppBarLayout get() = view(R.id.appbar)
val Fragment.collapsing: CollapsingToolbarLayout get() = view(R.id.collapsing)
val Fragment.toolbar: Toolbar get() = view(R.id.toolbar)
val Fragment.constraintView: ConstraintLayout get() = view(R.id.constraintView)
val Fragment.headerImage: ImageView get() = view(R.id.headerImage)
val Fragment.imgTeamBadge: ImageView get() = view(R.id.imgTeamBadge)
val Fragment.tvTeamName: TextView get() = view(R.id.tvTeamName)
val Fragment.tvTeamRanking: TextView get() = view(R.id.tvTeamRanking)
val Fragment.tvHighestFinish: TextView get() = view(R.id.tvHighestFinish)
/**
 * The two buttons are typed only as View, so callers get just View members such as click
 * listeners.
 */
val Fragment.btnMatches: View get() = view(R.id.btnMatches)
val Fragment.btnSquad: View get() = view(R.id.btnSquad)
val Fragment.swipeRefreshLayout: SwipeRefreshLayout get() = view(R.id.swipeRefreshLayout)
/**
 * recyclerView is also declared in other synthetic packages; importing two of them into one file
 * makes the name ambiguous.
 */
val Fragment.recyclerView: RecyclerView get() = view(R.id.recyclerView)
