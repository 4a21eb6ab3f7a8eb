/*
 * Handles the outcome of an interactive MSAL sign-in for the owner B2cAuthenticator. A success
 * launches SignInContinuation in mode 0 on the IO dispatcher, which does the analytics and token
 * work, and reloads the account list; cancellation and errors are only logged.
 */
package auth

import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.util.AuthLog

class AuthCallback(private val owner: B2cAuthenticator) :
  AuthenticationCallback {
  override fun onCancel() {
    AuthLog.failure(*emptyArray<Any>())
  }

  override fun onError(exception: MsalException) {
    when {
      // Azure AD B2C error code AADB2C90118 is logged separately.
      exception.message!!.contains("AADB2C90118") -> {
        AuthLog.debug(*emptyArray<Any>())
        // The early return skips the final AuthLog.debug call that the other branch reaches.
        return
      }

      else -> {
        AuthLog.failure(*emptyArray<Any>())
      }
    }
    AuthLog.debug()
  }

  override fun onSuccess(authenticationResult: IAuthenticationResult) {
    // launch does not suspend onSuccess, so the getAccounts call below starts without waiting for
    // the token work to complete.
    CoroutineScope(Dispatchers.IO).launch(
      block = SignInContinuation(
        mode = 0,
        authenticator = owner,
        authResult = authenticationResult,
      ),
    )

    owner.b2cApp.getAccounts(LoadAccountsListener(owner))
  }
}
