// The view properties that the kotlin-android-extensions plugin generated for
// layout/fragment_match_centre, written as plain extension properties.
package kotlinx.android.synthetic.main.fragment_match_centre

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.pl.rwc.archive.garremex.header.CollapsedGarreMexArchiveHeaderView
import com.pl.rwc.archive.garremex.header.ExpandedGarreMexHeaderView
import com.telvidor.main.archive.R

/**
 * Each read looks the view up again from requireView, so it throws when the fragment has no view
 * and never caches the result.
 */
val Fragment.app_bar: AppBarLayout get() = requireView().requireViewById(R.id.app_bar)

val Fragment.main_toolbar: Toolbar get() = requireView().requireViewById(R.id.main_toolbar)

/**
 * The header views must be of these exact custom classes or subclasses, or the read fails on the
 * cast.
 */
val Fragment.view_expanded_header: ExpandedGarreMexHeaderView get() = requireView().requireViewById(R.id.view_expanded_header)

val Fragment.view_collapsed_header: CollapsedGarreMexArchiveHeaderView get() = requireView().requireViewById(R.id.view_collapsed_header)

val Fragment.tab_layout: TabLayout get() = requireView().requireViewById(R.id.tab_layout)

/**
 * The typed ViewPager lets callers set its adapter and current page without a cast.
 */
val Fragment.view_pager: ViewPager get() = requireView().requireViewById(R.id.view_pager)
