/*
 * Suspending block, launched after a successful sign-in, that works with the authenticator's token
 * store and analytics trackers. Mode 0 first sends a sign-in event carrying the tid claim and
 * identifies the Exponea customer by the email and tid claims, with the auth_time claim as last
 * login; every mode then passes the access token to storePolicy. After either branch it passes the
 * account's ID token, or an empty string when that token is null, to fetchPolicy.
 */
package auth

import com.bumptech.glide.c_2
import com.exponea.sdk.Exponea
import com.exponea.sdk.models.CustomerIds
import com.exponea.sdk.models.PropertiesList
import com.microsoft.identity.client.IAuthenticationResult
import kotlinx.coroutines.CoroutineScope
import onboarding.events.SignInEvent

class SignInContinuation(
  private val mode: Int,
  private val authenticator: B2cAuthenticator,
  private val authResult: IAuthenticationResult,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val tokenStore = this.authenticator.authStore
    val analyticsProvider = authenticator.analyticsTrackers
    when (mode) {
      0 -> {
        c_2.d0(
          analyticsProvider,
          SignInEvent(
            authResult.account.claims?.get("tid").toString(),
          ),
        )
        val email = authResult.account.claims?.get("email").toString()
        val tid = authResult.account.claims?.get("tid").toString()
        val last_login_rwc = authResult.account.claims?.get("auth_time").toString()
        val properties = PropertiesList(
          hashMapOf<String, Any>(
            "app_name" to "RWC 2027",
            "last_login_rwc" to last_login_rwc.toInt(),
          ),
        )
        Exponea.identifyCustomer(
          CustomerIds().withId("email_id", email).withId("sso_id", tid),
          properties,
        )
        // Both branches store the same access token; they differ only in the analytics sent before
        // it.
        tokenStore.storePolicy(authResult.accessToken)
      }

      else -> {
        tokenStore.storePolicy(authResult.accessToken)
      }
    }
    tokenStore.fetchPolicy(authResult.account.idToken ?: "")
  }
}
