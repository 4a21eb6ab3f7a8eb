/*
 * Holds the onboarding splash's container, its Lottie animation and two sponsor strips. inflate
 * adds the root to parent only when attachToParent is set and parent is not null, then binds. bind
 * finds each view by id and throws if one is absent.
 */
package ig

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.telvidor.main.R

/** View binding of layout/fragment_onboarding_splash, in the form the build tools generate. */
class Rwc23OnBoardingSplashBinding private constructor(
    private val root: View,
    val splashContainer: ViewGroup,
    val splashAnimation: LottieAnimationView,
    val featuredSponsors: SponsorsBinding,
    val defaultSponsors: SponsorsBinding,
) : ViewBinding {

    override fun getRoot(): View = root

    /** Binding of an included sponsor strip (layout/onboarding_sponsors_featured or _default). */
    class SponsorsBinding(private val root: View) : ViewBinding {
        /**
         * Each strip wraps the view found by its id in the splash. It holds only that root and
         * names none of the strip's children.
         */
        override fun getRoot(): View = root
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): Rwc23OnBoardingSplashBinding {
            val root = inflater.inflate(R.layout.fragment_onboarding_splash, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): Rwc23OnBoardingSplashBinding = Rwc23OnBoardingSplashBinding(
            root,
            root.requireViewById(R.id.splashContainer),
            root.requireViewById(R.id.splashAnimation),
            SponsorsBinding(root.requireViewById(R.id.featuredSponsors)),
            SponsorsBinding(root.requireViewById(R.id.defaultSponsors)),
        )
    }
}
