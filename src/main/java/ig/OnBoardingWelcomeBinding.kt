/*
 * Holds the onboarding welcome screen's views: the continue button, the Lottie animation and two
 * content views. inflate never lets the inflater attach the view; with attachToParent it adds the
 * root to a non-null parent itself, then binds. bind requires every id to be present in the layout
 * and throws on the first one that is missing, so renaming one in the XML breaks it here.
 */
package ig

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.telvidor.main.R

/** View binding of layout/fragment_on_boarding_welcome, in the form the build tools generate. */
class OnBoardingWelcomeBinding private constructor(
    private val root: View,
    val continueButton: Button,
    val welcomeAnimation: LottieAnimationView,
    val primaryContent: View,
    val secondaryContent: View,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OnBoardingWelcomeBinding {
            val root = inflater.inflate(R.layout.fragment_on_boarding_welcome, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): OnBoardingWelcomeBinding = OnBoardingWelcomeBinding(
            root,
            root.requireViewById(R.id.continueButton),
            root.requireViewById(R.id.welcomeAnimation),
            root.requireViewById(R.id.primaryContent),
            root.requireViewById(R.id.secondaryContent),
        )
    }
}
