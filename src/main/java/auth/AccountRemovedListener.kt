/*
 * When MSAL reports an account as removed, launches ViewModelContinuation on the IO dispatcher,
 * anonymizes the Exponea customer and reloads the account list so that LoadAccountsListener
 * refreshes owner.scope.
 */
package auth

import com.exponea.sdk.Exponea
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import app.coroutines.ViewModelContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountRemovedListener(private val owner: B2cAuthenticator) :
  IMultipleAccountPublicClientApplication.RemoveAccountCallback {
  override fun onError(exception: MsalException) {
  }

  override fun onRemoved() {
    // The launch returns at once, so anonymize and getAccounts below run without waiting for the
    // continuation to finish.
    CoroutineScope(Dispatchers.IO).launch(
      block = ViewModelContinuation(
        authenticator = owner,
        index = 3,
      ),
    )
    Exponea.anonymize()
    owner.b2cApp.getAccounts(LoadAccountsListener(owner))
  }
}
