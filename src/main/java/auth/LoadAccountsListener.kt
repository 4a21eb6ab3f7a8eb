/*
 * Refreshes owner.scope from MSAL's current account list after app creation, sign-in and account
 * removal; a failed load is only logged and leaves the previous scope unchanged.
 */
package auth

import accounts.getScope
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import app.util.AuthLog

class LoadAccountsListener(private val owner: B2cAuthenticator) :
  IPublicClientApplication.LoadAccountsCallback {
  override fun onError(exception: MsalException) {
    AuthLog.debug(*emptyArray<Any>())
  }

  override fun onTaskCompleted(result: List<IAccount>) {
    owner.scope = result.getScope()
  }
}
