package passwordreset

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import resources.R

/** Where the forgot-password form leads in the sign-in graph (res/xml/nav_auth.xml). */
object ForgotPasswordDirections {
    /** The check-email screen for the e-mail of [type] (a confirmation type's ordinal). */
    fun actionToConfirmation(type: Int): NavDirections = object : NavDirections {
        override val actionId = R.id.forgotPasswordToCheckEmail
        override val arguments: Bundle = bundleOf("destination" to type)
    }

    fun actionToRegister(): NavDirections = ActionOnlyNavDirections(R.id.forgotPasswordToRegistration)

    fun actionBack(): NavDirections = ActionOnlyNavDirections(R.id.forgotPasswordToLogin)
}
