/*
 * Starts interactive B2C sign-in through an MSAL multiple-account client and supplies the settings
 * it needs for each environment. Each getter reads the current environment from EnvironmentRepo on
 * every call. Dev and Staging resolve to the same values, and only Prod differs. b2cApp must be
 * assigned before signIn, and the sign-in outcome goes to an AuthCallback that holds this
 * instance.
 */
package auth

import android.app.Activity
import android.content.Context
import androidx.lifecycle.AnalyticsTrackers
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.Prompt
import com.telvidor.main.R
import com.microsoft.identity.client.IAccount
import config.Environment as EnvironmentType
import settings2.EnvironmentRepo
import sso.SsoUserRepository
import java.util.ArrayList

class B2cAuthenticator(
    val authStore: AuthRepository,
    val analyticsTrackers: AnalyticsTrackers,
    val environment: EnvironmentRepo
) : SsoUserRepository {
    /**
     * Assigned from outside this class; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var b2cApp: IMultipleAccountPublicClientApplication
    var scope: List<IAccount> = emptyList()

    fun signIn(
        context: Context,
        authorityUrl: String,
        prompt: Prompt,
        scopes: ArrayList<String>?,
    ) {
        // Fails early when the client has not been created yet
        b2cApp

        // Applied to the client's configuration before acquireToken starts the web flow.
        b2cApp.configuration.setWebViewZoomEnabled(false)
        // The cast requires an Activity, so any other Context throws ClassCastException; scopes
        // are passed on as given, null included.
        val parameter = AcquireTokenParameters.Builder()
            .startAuthorizationFromActivity(context as Activity?)
            .fromAuthority(authorityUrl)
            .withScopes(scopes)
            .withPrompt(prompt)
            .withCallback(AuthCallback(this))
            .build()

        // The result arrives through AuthCallback, which holds this authenticator, not through
        // a return value.
        b2cApp.acquireToken(parameter)
    }

    fun getPolicyUrl(policyName: String): String {
        // policyName becomes the path segment after the tenant, and the query string is the same
        // in all three URLs.
        return when (environment.getEnvironment()) {
            EnvironmentType.Dev -> "https://login.sso-dev.example/tfp/tenant.sso-dev.example/$policyName/?gamification=true&displayname=true"
            EnvironmentType.Staging -> "https://login.sso-dev.example/tfp/tenant.sso-dev.example/$policyName/?gamification=true&displayname=true"
            EnvironmentType.Prod -> "https://account.sso-prod.example/tfp/tenant.sso-prod.example/$policyName/?gamification=true&displayname=true"
        }
    }

    fun getEnvironmentValue(i: Int): String {
        // i indexes both tables, so an index outside an array's range throws; for example, i = 1
        // in Prod returns FanPolicies.policyNames[1].
        val base: Array<String> = FanPolicies.policyNamesAlt
        return when (environment.getEnvironment()) {
            EnvironmentType.Dev -> base[i]
            EnvironmentType.Staging -> base[i]
            EnvironmentType.Prod -> FanPolicies.policyNames[i]
        }
    }

    fun getConfigResId(): Int {
        // Returns the raw resource ID of the client configuration file, which is the debug file
        // outside Prod.
        return when (environment.getEnvironment()) {
            EnvironmentType.Dev -> R.raw.auth_config_b2c_debug
            EnvironmentType.Staging -> R.raw.auth_config_b2c_debug
            EnvironmentType.Prod -> R.raw.auth_config_b2c
        }
    }

    fun getScopes(): ArrayList<String> {
        return when (environment.getEnvironment()) {
            EnvironmentType.Dev -> arrayListOf("YOUR_DEV_API_SCOPE")
            EnvironmentType.Staging -> arrayListOf("YOUR_DEV_API_SCOPE")
            EnvironmentType.Prod -> arrayListOf("YOUR_PROD_API_SCOPE")
        }
    }
}
