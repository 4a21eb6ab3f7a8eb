package ug

import javax.inject.Inject
import onboarding.OnBoardingPresenter

/** The welcome step: its content shows once the animation ends; continue moves the flow on. */
class OnBoardingWelcomePresenter @Inject constructor(
    private val view: OnBoardingWelcomeView,
    private val flow: OnBoardingPresenter,
) {

    fun onWelcomeAnimationEnd() {
        view.showWRContent()
    }

    fun onWelcomeContinue() {
        flow.next()
    }
}
