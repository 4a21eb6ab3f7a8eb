/*
 * Turns MSAL's callback-based creation of a multiple-account client application into a suspending
 * result: a coroutine waiting on the continuation receives true once the application exists and
 * false when creation fails.
 */
package auth

import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import kotlinx.coroutines.CancellableContinuation
import app.util.AuthLog

class AppCreatedContinuationListener(
  private val owner: B2cAuthenticator,
  private val continuation: CancellableContinuation<Boolean>,
) : IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
  override fun onCreated(application: IMultipleAccountPublicClientApplication) {
    // b2cApp is assigned before the continuation resumes, so code that runs after the resumed
    // coroutine already sees the new application.
    owner.b2cApp = application
    continuation.resumeWith(Result.success(true))
  }

  /**
   * On error the continuation is resumed with false, so the waiting coroutine ends instead of
   * staying suspended.
   */
  override fun onError(exception: MsalException) {
    AuthLog.debug(*emptyArray<Any>())
    continuation.resumeWith(Result.success(false))
  }
}
