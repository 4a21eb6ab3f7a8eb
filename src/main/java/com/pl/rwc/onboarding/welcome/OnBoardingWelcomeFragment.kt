/*
 * Runs the onboarding welcome screen, where a presenter drives a view that only forwards events
 * and reveals content. Each resume records the WELCOME screen with the tracker. Once the view is
 * created, the continue button and the end of the welcome animation are both forwarded to the
 * presenter. The presenter answers by calling showWRContent, which fades in the primary and
 * secondary content.
 */
package com.pl.rwc.onboarding.welcome

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import fg.Animations
import ig.OnBoardingWelcomeBinding
import javax.inject.Inject
import com.pl.rwc.core.base.BaseFragment
import pb.ViewUtils
import tracking.OnboardingTracker
import ug.OnBoardingWelcomePresenter
import ug.OnBoardingWelcomeView

class OnBoardingWelcomeFragment : BaseFragment(), OnBoardingWelcomeView {

    /**
     * Set in onCreateView; every later access uses safe calls.
     */
    private var binding: OnBoardingWelcomeBinding? = null

    @Inject
    lateinit var presenter: OnBoardingWelcomePresenter

    @Inject
    lateinit var tracker: OnboardingTracker

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return OnBoardingWelcomeBinding.inflate(layoutInflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreen(OnboardingTracker.Screen.WELCOME, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click goes through onWelcomeClicked to the presenter's continue handler.
        binding?.continueButton?.setOnClickListener { onWelcomeClicked() }
        attachAnimationListener()
    }

    fun attachAnimationListener() {
        // Only the end callback reaches the presenter; start, cancel and repeat do nothing.
        binding?.welcomeAnimation?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                presenter.onWelcomeAnimationEnd()
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    private fun onWelcomeClicked() {
        presenter.onWelcomeContinue()
    }

    override fun showWRContent() {
        binding?.run {
            primaryContent.apply {
                // Each view loads its own reveal animation with the resource's duration, and is
                // then made visible.
                startAnimation(AnimationUtils.loadAnimation(requireContext(), Animations.reveal))
                ViewUtils.show(this)
            }
            secondaryContent.apply {
                startAnimation(AnimationUtils.loadAnimation(requireContext(), Animations.reveal))
                ViewUtils.show(this)
            }
        }
    }
}
