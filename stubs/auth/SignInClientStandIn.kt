// Stand-in for the Microsoft identity (MSAL) sign-in service's client, which is not rebuilt: an
// interactive sign-in completes at once with a local account (its id and tokens made on this
// machine; the policy of the authority and the scopes asked for kept in its claims and result), a
// silent one is refused while no account is signed in, and sign-out forgets the account. Results
// reach their callbacks on the main thread, as the service's do; device-code sign-in and signed
// requests are answered with an MSAL error.
package auth

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.PoPAuthenticationScheme
import com.microsoft.identity.client.PublicClientApplicationConfiguration
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.claims.ClaimsRequest
import com.microsoft.identity.client.exception.MsalClientException
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalUiRequiredException
import java.util.Date
import java.util.UUID

/**
 * A single local account that each interactive sign-in creates or renews; isSharedDevice and
 * isQRPinAvailable are fixed false, and no sign-in shows any UI or uses its activity, unlike MSAL.
 */
class SignInClientStandIn : IMultipleAccountPublicClientApplication {
    private val config = PublicClientApplicationConfiguration()
    private val main = Handler(Looper.getMainLooper())

    /** The signed-in account, null while signed out. */
    @Volatile
    private var account: IAccount? = null

    private class LocalAccount(private val id: String, private val authority: String, private val claims: Map<String, Any?>) : IAccount {
        private val idToken = UUID.randomUUID().toString()
        override fun getId() = id
        override fun getAuthority() = authority
        override fun getIdToken() = idToken
        override fun getClaims() = claims
        override fun getUsername() = claims["email"] as String? ?: ""
        override fun getTenantId() = claims["tid"] as String? ?: ""
    }

    private class LocalResult(private val account: IAccount, private val scopes: List<String>) : IAuthenticationResult {
        private val accessToken = UUID.randomUUID().toString()
        /**
         * Each token expires one hour (3,600,000 ms) after its result is made, never refreshed.
         */
        private val expiresOn = Date(System.currentTimeMillis() + 3_600_000)
        override fun getAccessToken() = accessToken
        override fun getAuthorizationHeader() = "Bearer $accessToken"
        override fun getAuthenticationScheme() = "Bearer"
        override fun getExpiresOn() = expiresOn
        override fun getTenantId(): String = account.tenantId
        override fun getAccount() = account
        override fun getScope() = scopes.toTypedArray()
        override fun getCorrelationId(): UUID? = null
    }

    private fun unavailable() = MsalClientException("service_not_available", "sign-in service not available here")

    /** A B2C authority is .../tfp/<tenant>/<policy>/: the account keeps both, the same account id once signed in. */
    private fun signIn(authority: String?, scopes: List<String>?, loginHint: String?): IAuthenticationResult {
        // With the authority path /tfp/t1/p1/ the segments give tid t1 and tfp p1; the activity
        // overloads pass no authority, so both stay null.
        val path = Uri.parse(authority.orEmpty()).pathSegments
        // A second sign-in keeps the signed-in account's id whatever the login hint, so another
        // user becomes the same account.
        val id = account?.id ?: UUID.randomUUID().toString()
        val claims = mapOf(
            "oid" to id, "sub" to id, "tid" to path.getOrNull(1), "tfp" to path.getOrNull(2), "email" to loginHint,
            "auth_time" to System.currentTimeMillis() / 1000,
        )
        return LocalResult(LocalAccount(id, authority.orEmpty(), claims).also { account = it }, scopes.orEmpty())
    }

    private fun silent(scopes: List<String>?, asked: IAccount?): IAuthenticationResult {
        val signedIn = account?.takeIf { asked == null || it.id == asked.id }
            ?: throw MsalUiRequiredException(MsalUiRequiredException.NO_ACCOUNT_FOUND, "no account is signed in")
        return LocalResult(signedIn, scopes.orEmpty())
    }

    private fun answer(callback: SilentAuthenticationCallback, result: () -> IAuthenticationResult) {
        val outcome = runCatching(result)
        main.post { outcome.fold(callback::onSuccess) { callback.onError(it as MsalException) } }
    }

    override fun getConfiguration(): PublicClientApplicationConfiguration = config
    override fun isSharedDevice() = false
    override fun isQRPinAvailable() = false

    /**
     * Answers at once on the calling thread, not posted to the main thread as MSAL does.
     */
    override fun getAccounts(callback: IPublicClientApplication.LoadAccountsCallback) = callback.onTaskCompleted(accounts)
    override fun getAccounts(): List<IAccount> = listOfNotNull(account)
    override fun getAccount(id: String, callback: IMultipleAccountPublicClientApplication.GetAccountCallback) = callback.onTaskCompleted(getAccount(id))
    override fun getAccount(id: String): IAccount? = account?.takeIf { it.id == id }
    override fun removeAccount(account: IAccount?, callback: IMultipleAccountPublicClientApplication.RemoveAccountCallback) {
        val removed = removeAccount(account)
        main.post { if (removed) callback.onRemoved() else callback.onError(MsalClientException("no_current_account", "no such account is signed in")) }
    }
    override fun removeAccount(account: IAccount?): Boolean =
        (account != null && account.id == this.account?.id).also { if (it) this.account = null }

    override fun acquireToken(parameters: AcquireTokenParameters) =
        answer(parameters.callback) { signIn(parameters.authority, parameters.scopes, parameters.loginHint) }
    override fun acquireToken(activity: Activity, scopes: Array<String>, loginHint: String?, callback: AuthenticationCallback) =
        answer(callback) { signIn(null, scopes.toList(), loginHint) }
    override fun acquireToken(activity: Activity, scopes: Array<String>, callback: AuthenticationCallback) =
        answer(callback) { signIn(null, scopes.toList(), null) }
    /**
     * Runs on the calling thread, even the main one, which MSAL refuses for this call.
     */
    override fun acquireTokenSilent(parameters: AcquireTokenSilentParameters): IAuthenticationResult = silent(parameters.scopes, parameters.account)
    override fun acquireTokenSilent(scopes: Array<String>, account: IAccount, authority: String): IAuthenticationResult = silent(scopes.toList(), account)
    override fun acquireTokenSilentAsync(parameters: AcquireTokenSilentParameters) =
        answer(parameters.callback) { silent(parameters.scopes, parameters.account) }
    override fun acquireTokenSilentAsync(scopes: Array<String>, account: IAccount, authority: String, callback: SilentAuthenticationCallback) =
        answer(callback) { silent(scopes.toList(), account) }
    override fun acquireTokenWithDeviceCode(scopes: List<String>, callback: IPublicClientApplication.DeviceCodeFlowCallback, claims: ClaimsRequest?, correlationId: UUID?) = callback.onError(unavailable())
    override fun acquireTokenWithDeviceCode(scopes: List<String>, callback: IPublicClientApplication.DeviceCodeFlowCallback) = callback.onError(unavailable())
    override fun acquireTokenWithDeviceCode(scopes: Array<String>, callback: IPublicClientApplication.DeviceCodeFlowCallback) = callback.onError(unavailable())
    override fun generateSignedHttpRequest(account: IAccount, scheme: PoPAuthenticationScheme): String = throw unavailable()
    override fun generateSignedHttpRequest(account: IAccount, scheme: PoPAuthenticationScheme, callback: IPublicClientApplication.SignedHttpRequestRequestCallback) = callback.onError(unavailable())
}
