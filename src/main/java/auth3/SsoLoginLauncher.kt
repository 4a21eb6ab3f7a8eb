/*
 * Starts a sign-in through the repository, which must be a B2cAuthenticator or each call throws
 * ClassCastException. mode picks the flow, and hasAccounts is true only when the authenticator's
 * scope is non-empty.
 */
package auth3

import android.content.Context
import auth.B2cAuthenticator
import com.microsoft.identity.client.Prompt
import sso.SsoUserRepository

class SsoLoginLauncher internal constructor(
    val repository: SsoUserRepository,
    private val mode: Int,
) {
    fun hasAccounts(): Boolean {
        return !(repository as B2cAuthenticator).scope.isEmpty()
    }

    fun launch(context: Context) {
        // Mode 1 uses environment value 1 with Prompt.WHEN_REQUIRED; any other mode, including 0,
        // uses value 0 with Prompt.LOGIN.
        when (mode) {
            1 -> {
                val repo = repository as B2cAuthenticator
                repo.signIn(context, repo.getPolicyUrl(repo.getEnvironmentValue(1)),
                    Prompt.WHEN_REQUIRED, repo.getScopes())
            }
            else -> {
                val repo = repository as B2cAuthenticator
                repo.signIn(context, repo.getPolicyUrl(repo.getEnvironmentValue(0)),
                    Prompt.LOGIN, repo.getScopes())
            }
        }
    }
}
