/*
 * Callback-only counterpart of AppCreatedContinuationListener: the created application is stored
 * on the owner and its accounts are loaded at once, with LoadAccountsListener filling owner.scope,
 * while creation errors are only logged.
 */
package auth

import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import app.util.AuthLog

class AppCreatedListener(private val owner: B2cAuthenticator) :
  IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
  override fun onCreated(application: IMultipleAccountPublicClientApplication) {
    owner.b2cApp = application
    owner.b2cApp.getAccounts(LoadAccountsListener(owner))
  }

  override fun onError(exception: MsalException) {
    AuthLog.debug(*emptyArray<Any>())
  }
}
