package flow

import android.net.Uri

/**
 * Where the sign-in form leads, as deep links of the sign-in graph (res/xml/nav_auth.xml, whose
 * screens are reached by the links under `sso://authentication/`, the string sso_deep_link_base).
 */
object LoginNavigation {
    private const val BASE = "sso://authentication/"

    fun toCreateAccount(): Uri = Uri.parse(BASE + "registration")

    fun toSignUp(): Uri = Uri.parse(BASE + "registration")

    fun toForgotPassword(): Uri = Uri.parse(BASE + "forgot-password")

    fun toMfa(): Uri = Uri.parse(BASE + "mfa")

    fun toTerms(): Uri = Uri.parse(BASE + "terms")

    fun toHome(): Uri = Uri.parse(BASE + "login")

    fun toVerifyEmail(destination: Int): Uri =
        Uri.parse(BASE + "check-email").buildUpon().appendQueryParameter("destination", destination.toString()).build()
}
