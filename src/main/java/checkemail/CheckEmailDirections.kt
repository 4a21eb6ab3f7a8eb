package checkemail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import resources.R

/** Where the check-email screen leads in the sign-in graph (res/xml/nav_auth.xml). */
object CheckEmailDirections {
    fun toLogin(): NavDirections = ActionOnlyNavDirections(R.id.checkEmailToLogin)

    fun help(): NavDirections = ActionOnlyNavDirections(R.id.checkEmailToLogin)
}
