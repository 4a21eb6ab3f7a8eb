package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import sso.R

/** Where the reset-password screen hands a failure on: the forgotten-password form or the sign-in form. */
object NavigationTargets {
    val forgotPasswordResult: NavDirections = ActionOnlyNavDirections(R.id.forgotPasswordFragment)
    val loginResult: NavDirections = ActionOnlyNavDirections(R.id.v_auth)
}
