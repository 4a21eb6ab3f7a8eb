/*
 * Shows the splash screen, records it with the onboarding tracker on each resume, and starts the
 * presenter once the view exists. The presenter calls back through OnBoardingSplashView:
 * showSponsors reveals one of two sponsor layouts, and navigateFromSplash hands off to the Launch
 * module. The binding is shared by all callbacks and is cleared in onDestroyView after the
 * presenter is unloaded, so callbacks arriving later do nothing through the safe calls.
 */
package com.pl.rwc.onboarding.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import fg.Animations
import fg.SponsorType
import ig.Rwc23OnBoardingSplashBinding
import javax.inject.Inject
import tournament.Tournament
import com.pl.rwc.core.base.BaseFragment
import pa.Sponsor
import pb.ViewUtils
import tracking.OnboardingTracker
import tg.OnBoardingSplashPresenter
import tg.OnBoardingSplashView
import yb.FirebaseDeeplinkHandler
import com.pl.rwc.core.navigator.ModuleNavigator
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule

class Rwc23OnBoardingSplashFragment : BaseFragment(), OnBoardingSplashView {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: Rwc23OnBoardingSplashBinding? = null

    @Inject
    lateinit var firebaseDeeplinkHandler: FirebaseDeeplinkHandler

    @Inject
    lateinit var moduleNavigator: ModuleNavigator<DynamicModule>

    @Inject
    lateinit var presenter: OnBoardingSplashPresenter

    @Inject
    lateinit var tracker: OnboardingTracker

    override fun navigateFromSplash() {
        // Without an attached activity there is no launch intent to read, so the call does
        // nothing.
        activity?.let {
            // The shortcut id read from the launching intent is passed into the Launch
            // destination, and the tournament id goes in the bundle.
            val shortcutId = firebaseDeeplinkHandler.getShortcutId(it.intent)
            moduleNavigator.navigateTo(
                DynamicModule.Launch(shortcutId),
                requireContext(),
                bundleOf(
                    "tournament_id_key" to Tournament.Rwc23.id
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The splash container, not the binding's root, becomes the fragment's view.
        return Rwc23OnBoardingSplashBinding.inflate(inflater, container, false)
            .also { binding = it }
            .splashContainer
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreen(OnboardingTracker.Screen.ONBOARDING_SPLASH, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachAnimationListener()
        // Loading starts only after the binding exists, so presenter callbacks have views to
        // update.
        presenter.load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is unloaded before the binding is cleared.
        presenter.unload()
        binding = null
    }

    fun attachAnimationListener() {
        binding?.splashAnimation?.addAnimatorListener(SplashAnimationListener())
    }

    override fun showSponsors(sponsors: List<Sponsor>) {
        // A featured sponsor switches to the alternative sponsor layout
        val sponsorView = sponsors.map { it.type }.let {
            // For example, a list where any sponsor has type FEATURED picks featuredSponsors,
            // while an empty list or one without FEATURED picks defaultSponsors.
            if (SponsorType.FEATURED in it) {
                binding?.featuredSponsors?.root
            } else {
                binding?.defaultSponsors?.root
            }
        }
        // A null binding gives a null view here, and nothing is animated or shown.
        sponsorView?.let {
            // The lazy value is first read by startAnimation below, and the 750 ms duration
            // replaces the one from the resource.
            val sponsorFadeIn by lazy {
                AnimationUtils.loadAnimation(requireContext(), Animations.reveal)
                    .apply {
                        duration = 750
                    }
            }
            it.startAnimation(sponsorFadeIn)
            ViewUtils.show(it)
        }
    }
}
