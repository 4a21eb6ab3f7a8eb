// The view properties that the kotlin-android-extensions plugin generated for layout/view_fixture,
// written as plain extension properties.
package kotlinx.android.synthetic.main.view_fixture.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telvidor.main.R

val View.tvAway: TextView get() = requireViewById(R.id.tvAway)

val View.tvSubtitle: TextView get() = requireViewById(R.id.tvSubtitle)

val View.imgAwayTeam: ImageView get() = requireViewById(R.id.imgAwayTeam)
