package screen

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import resources.R

/** Where the one-time-code screen leads in the sign-in graph (res/xml/nav_auth.xml). */
object MfaDirections {
    fun actionToIncompleteAccount(): NavDirections = to(R.id.mfaToMoreDetails, Bundle())

    /** The check-email screen for the e-mail of [type] (a verification type's ordinal). */
    fun actionToVerifyEmail(type: Int): NavDirections = to(R.id.mfaToCheckEmail, bundleOf("destination" to type))

    private fun to(action: Int, args: Bundle) = object : NavDirections {
        override val actionId = action
        override val arguments = args
    }
}
