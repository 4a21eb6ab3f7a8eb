// Stand-in for the Microsoft identity (MSAL) sign-in service's client, which is not rebuilt: it
// holds no accounts, and every sign-in or token request is answered with an MSAL error.
package auth

import android.app.Activity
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
import java.util.UUID

class SignInClientStandIn : IMultipleAccountPublicClientApplication {
    private val config = PublicClientApplicationConfiguration()

    private fun unavailable() = MsalClientException("service_not_available", "sign-in service not available here")

    override fun getConfiguration(): PublicClientApplicationConfiguration = config
    override fun isSharedDevice() = false
    override fun isQRPinAvailable() = false

    override fun getAccounts(callback: IPublicClientApplication.LoadAccountsCallback) = callback.onTaskCompleted(emptyList())
    override fun getAccounts(): List<IAccount> = emptyList()
    override fun getAccount(id: String, callback: IMultipleAccountPublicClientApplication.GetAccountCallback) = callback.onTaskCompleted(null)
    override fun getAccount(id: String): IAccount? = null
    override fun removeAccount(account: IAccount?, callback: IMultipleAccountPublicClientApplication.RemoveAccountCallback) = callback.onError(unavailable())
    override fun removeAccount(account: IAccount?): Boolean = false

    override fun acquireToken(parameters: AcquireTokenParameters) = parameters.callback.onError(unavailable())
    override fun acquireToken(activity: Activity, scopes: Array<String>, loginHint: String?, callback: AuthenticationCallback) = callback.onError(unavailable())
    override fun acquireToken(activity: Activity, scopes: Array<String>, callback: AuthenticationCallback) = callback.onError(unavailable())
    override fun acquireTokenSilent(parameters: AcquireTokenSilentParameters): IAuthenticationResult = throw unavailable()
    override fun acquireTokenSilent(scopes: Array<String>, account: IAccount, authority: String): IAuthenticationResult = throw unavailable()
    override fun acquireTokenSilentAsync(parameters: AcquireTokenSilentParameters) = parameters.callback.onError(unavailable())
    override fun acquireTokenSilentAsync(scopes: Array<String>, account: IAccount, authority: String, callback: SilentAuthenticationCallback) = callback.onError(unavailable())
    override fun acquireTokenWithDeviceCode(scopes: List<String>, callback: IPublicClientApplication.DeviceCodeFlowCallback, claims: ClaimsRequest?, correlationId: UUID?) = callback.onError(unavailable())
    override fun acquireTokenWithDeviceCode(scopes: List<String>, callback: IPublicClientApplication.DeviceCodeFlowCallback) = callback.onError(unavailable())
    override fun acquireTokenWithDeviceCode(scopes: Array<String>, callback: IPublicClientApplication.DeviceCodeFlowCallback) = callback.onError(unavailable())
    override fun generateSignedHttpRequest(account: IAccount, scheme: PoPAuthenticationScheme): String = throw unavailable()
    override fun generateSignedHttpRequest(account: IAccount, scheme: PoPAuthenticationScheme, callback: IPublicClientApplication.SignedHttpRequestRequestCallback) = callback.onError(unavailable())
}
