// The view properties that the kotlin-android-extensions plugin generated for
// layout/view_login_text_input, written as plain extension properties.
package kotlinx.android.synthetic.main.view_login_text_input.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.telvidor.main.R

val View.txtTitle: TextView get() = requireViewById(R.id.txtTitle)

val View.etInputField: EditText get() = requireViewById(R.id.etInputField)

val View.txtError: TextView get() = requireViewById(R.id.txtError)
