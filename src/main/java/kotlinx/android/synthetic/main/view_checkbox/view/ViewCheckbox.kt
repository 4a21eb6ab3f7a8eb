// The view properties that the kotlin-android-extensions plugin generated for layout/view_checkbox,
// written as plain extension properties.
package kotlinx.android.synthetic.main.view_checkbox.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.telvidor.main.R

val View.txtTitle: TextView get() = requireViewById(R.id.txtTitle)

val View.rwcCheckbox: AppCompatCheckBox get() = requireViewById(R.id.rwcCheckbox)
