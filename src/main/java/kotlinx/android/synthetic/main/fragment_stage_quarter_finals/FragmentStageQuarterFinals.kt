// The view properties that the kotlin-android-extensions plugin generated for layout/fragment_stage_quarter_finals,
// written as plain extension properties.
package kotlinx.android.synthetic.main.fragment_stage_quarter_finals

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telvidor.main.predictor.R

val Fragment.recyclerView: RecyclerView get() = requireView().requireViewById(R.id.recyclerView)
