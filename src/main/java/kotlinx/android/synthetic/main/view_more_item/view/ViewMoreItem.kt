// The view properties that the kotlin-android-extensions plugin generated for layout/view_more_item,
// written as plain extension properties.
package kotlinx.android.synthetic.main.view_more_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telvidor.main.R

val View.imgIcon: ImageView get() = requireViewById(R.id.imgIcon)

val View.tvTitle: TextView get() = requireViewById(R.id.tvTitle)

val View.imgRightArrow: ImageView get() = requireViewById(R.id.imgRightArrow)
