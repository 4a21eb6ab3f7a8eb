/*
 * Holds the on-boarding activity layout's root and its back and skip texts. inflate creates the
 * layout with no parent, and bind looks the two texts up by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.telvidor.main.R

/** View binding of layout/activity_on_boarding, in the form the build tools generate. */
class ActivityOnBoardingBinding private constructor(
    val layoutOnBoarding: View,
    val txtOnBoardingBack: TextView,
    val txtOnBoardingSkip: TextView,
) : ViewBinding {

    /**
     * The root is stored as layoutOnBoarding, so that property and getRoot return the same view.
     */
    override fun getRoot(): View = layoutOnBoarding

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityOnBoardingBinding =
            bind(inflater.inflate(R.layout.activity_on_boarding, null, false))

        /**
         * Fails with IllegalArgumentException if either text id is absent under root.
         */
        @JvmStatic
        fun bind(root: View): ActivityOnBoardingBinding = ActivityOnBoardingBinding(
            root,
            root.requireViewById(R.id.txtOnBoardingBack),
            root.requireViewById(R.id.txtOnBoardingSkip),
        )
    }
}
