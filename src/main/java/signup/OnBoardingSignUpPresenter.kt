package signup

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.pl.library.sso.domain.entities.Destination
import javax.inject.Inject
import onboarding.OnBoardingPresenter

/**
 * The on-boarding's sign-up step: next opens registration, login the sign-in form; a completed
 * sign-in moves the on-boarding on, a cancelled one leaves the step as it is.
 */
class OnBoardingSignUpPresenter @Inject constructor(
    private var view: OnBoardingSignUpView?,
    private val flow: OnBoardingPresenter,
) {

    fun onNext() {
        view?.startSso(Destination.Registration)
    }

    fun onLogin() {
        view?.startSso(Destination.Login)
    }

    fun onSsoResult(result: ActivityResult, isVideoAuthentication: Boolean) {
        if (result.resultCode == Activity.RESULT_OK) flow.next()
    }

    fun destroy() {
        view = null
    }
}
