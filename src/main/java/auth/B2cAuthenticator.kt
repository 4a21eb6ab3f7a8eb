package auth

import android.app.Activity
import android.content.Context
import androidx.lifecycle.g1_2
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.Prompt
import com.telvidor.main.R
import uk.EnvironmentManager
import vw.SsoUserRepository
import java.util.ArrayList

/**
 * Serves sign-in for the current environment; DEV and STAGING share the same URLs, policies,
 * config and scopes, and only PROD differs.
 */
class B2cAuthenticator(
    val authStore: AuthRepository,
    val lifecycleOwner: g1_2,
    val environment: EnvironmentManager
) : SsoUserRepository {
    /**
     * Must be assigned before signIn is called, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var b2cApp: IMultipleAccountPublicClientApplication
    var accounts: Any = emptyList<Any>()

    fun signIn(
        context: Context,
        authorityUrl: String,
        prompt: Prompt,
        scopes: ArrayList<String>?,
    ) {
        // Fails early when the client has not been created yet
        b2cApp

        b2cApp.configuration.setWebViewZoomEnabled(false)
        // The context must be an Activity, because the cast throws for any other Context.
        val parameter = AcquireTokenParameters.Builder()
            .startAuthorizationFromActivity(context as Activity?)
            .fromAuthority(authorityUrl)
            .withScopes(scopes)
            .withPrompt(prompt)
            .withCallback(B2cAuthCallback(this))
            .build()

        // The result arrives through B2cAuthCallback, which holds this authenticator, not through
        // a return value.
        b2cApp.acquireToken(parameter)
    }

    /**
     * The policy name goes into the path, so it must be a path-safe segment.
     */
    fun getPolicyUrl(policyName: String): String {
        return when (environment.environment) {
            EnvironmentType.DEV -> "https://login.sso-dev.example/tfp/tenant.sso-dev.example/$policyName/?gamification=true&displayname=true"
            EnvironmentType.STAGING -> "https://login.sso-dev.example/tfp/tenant.sso-dev.example/$policyName/?gamification=true&displayname=true"
            EnvironmentType.PROD -> "https://account.sso-prod.example/tfp/tenant.sso-prod.example/$policyName/?gamification=true&displayname=true"
        }
    }

    /**
     * An index outside the selected array throws ArrayIndexOutOfBoundsException; the two arrays
     * should stay aligned by index.
     */
    fun getEnvironmentValue(i: Int): String {
        val base: Array<String> = FanPolicies.policyNamesAlt
        return when (environment.environment) {
            EnvironmentType.DEV -> base[i]
            EnvironmentType.STAGING -> base[i]
            EnvironmentType.PROD -> FanPolicies.policyNames[i]
        }
    }

    /**
     * Raw resource holding the client configuration for the current environment.
     */
    fun getConfigResId(): Int {
        return when (environment.environment) {
            EnvironmentType.DEV -> R.raw.auth_config_b2c_debug
            EnvironmentType.STAGING -> R.raw.auth_config_b2c_debug
            EnvironmentType.PROD -> R.raw.auth_config_b2c
        }
    }

    fun getScopes(): ArrayList<String> {
        return when (environment.environment) {
            EnvironmentType.DEV -> arrayListOf("YOUR_DEV_API_SCOPE")
            EnvironmentType.STAGING -> arrayListOf("YOUR_DEV_API_SCOPE")
            EnvironmentType.PROD -> arrayListOf("YOUR_PROD_API_SCOPE")
        }
    }
}
