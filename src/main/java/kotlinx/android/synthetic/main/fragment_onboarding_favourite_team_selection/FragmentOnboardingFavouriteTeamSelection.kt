// The view properties that the kotlin-android-extensions plugin generated for
// layout/fragment_onboarding_favourite_team_selection, written as plain extension properties.
package kotlinx.android.synthetic.main.fragment_onboarding_favourite_team_selection

import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.onboarding.R

val Fragment.recyclerView: RecyclerView get() = requireView().requireViewById(R.id.recyclerView)

val Fragment.btnContinue: Button get() = requireView().requireViewById(R.id.btnContinue)
