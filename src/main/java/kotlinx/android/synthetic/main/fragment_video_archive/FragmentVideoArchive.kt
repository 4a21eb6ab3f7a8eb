// The view properties that the kotlin-android-extensions plugin generated for layout/fragment_video_archive,
// written as plain extension properties.
package kotlinx.android.synthetic.main.fragment_video_archive

import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pl.rwc.video.R

/**
 * Every read looks the view up again in the fragment's current view. requireView throws before the
 * view is created or after it is destroyed, and requireViewById throws when the id is absent, so
 * read these only while the fragment's view exists.
 */
val Fragment.collapsing: CollapsingToolbarLayout get() = requireView().requireViewById(R.id.collapsing)

val Fragment.imgHeaderPattern: ImageView get() = requireView().requireViewById(R.id.imgHeaderPattern)

val Fragment.imgRwcLogo: ImageView get() = requireView().requireViewById(R.id.imgRwcLogo)

val Fragment.toolbar: Toolbar get() = requireView().requireViewById(R.id.toolbar)

val Fragment.recyclerView: RecyclerView get() = requireView().requireViewById(R.id.recyclerView)

/**
 * This is the same uncached lookup as the others, so the id must be in this fragment's inflated
 * layout.
 */
val Fragment.swipeRefreshLayout: SwipeRefreshLayout get() = requireView().requireViewById(R.id.swipeRefreshLayout)
