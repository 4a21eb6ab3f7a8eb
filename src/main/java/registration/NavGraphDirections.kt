package registration

import android.net.Uri
import flow.LoginNavigation

/** Where the registration screen leads, as deep links of the sign-in graph (res/xml/nav_auth.xml). */
object NavGraphDirections {
    fun actionGlobalEmailVerificationFlow(destination: Int): Uri = LoginNavigation.toVerifyEmail(destination)

    fun actionGlobalLoginEmailInputFragment(): Uri = LoginNavigation.toHome()

    fun actionGlobalResetPasswordFlow(): Uri = LoginNavigation.toForgotPassword()

    fun actionGlobalPasswordAndCredentials(): Uri = LoginNavigation.toHome()
}
