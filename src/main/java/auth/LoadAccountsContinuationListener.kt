/*
 * Suspending form of account loading: when MSAL returns the account list, the result of getScope
 * on it is stored as owner.scope before the continuation resumes with true, so the resumed caller
 * can read the updated scope.
 */
package auth

import accounts.getScope
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import kotlinx.coroutines.CancellableContinuation
import app.util.AuthLog

class LoadAccountsContinuationListener(
  private val owner: B2cAuthenticator,
  private val continuation: CancellableContinuation<Boolean>,
) : IPublicClientApplication.LoadAccountsCallback {
  /**
   * On error the continuation is resumed with false.
   */
  override fun onError(exception: MsalException) {
    AuthLog.debug(*emptyArray<Any>())
    continuation.resumeWith(Result.success(false))
  }

  override fun onTaskCompleted(result: List<IAccount>) {
    owner.scope = result.getScope()
    continuation.resumeWith(Result.success(true))
  }
}
