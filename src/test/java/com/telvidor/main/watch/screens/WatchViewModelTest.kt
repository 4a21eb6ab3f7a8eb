/*
 * Builds MainActivity under Robolectric, takes the Watch tab's view model from its factory, and
 * checks the sign-in request that LaunchSso makes through the recorded token requests. open can
 * store an environment before the activity starts, so the graph it builds uses that environment,
 * and then it starts recording sign-ins. A guest on the default environment gets a login prompt on
 * the production sign-up/sign-in policy. A member, made by giving the authenticator one account,
 * gets a when-required prompt on the dev tenant's profile-edit policy.
 */
package com.telvidor.main.watch.screens

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import auth.B2cAuthenticator
import auth.recordSignIns
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.Prompt
import com.telvidor.main.app.PulseliveApplication
import com.telvidor.main.main.MainActivity
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.sendAndRead
import watch.LaunchSso
import watch.ShowProvider

/**
 * The Watch tab's view model as MainActivity's factory builds it: sign-in goes through the app's
 * B2C authenticator, a guest to the
 * sign-up/sign-in policy, a member to the profile policy; the provider's page is handed back.
 */
@RunWith(RobolectricTestRunner::class)
class WatchViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    private lateinit var requests: MutableList<AcquireTokenParameters>

    private fun open(environment: String?): Pair<MainActivity, WatchViewModel> {
        val application = org.robolectric.RuntimeEnvironment.getApplication() as PulseliveApplication
        // A null environment writes nothing and leaves the app's default, which the first test
        // shows reaching the production tenant.
        environment?.let {
            application.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("environment_type", it).commit()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Reassigned on every open, so each test reads only its own recorded requests.
        requests = recordSignIns(application).second
        return activity to ViewModelProvider(activity)[WatchViewModel::class.java]
    }

    @Test
    fun aGuestSignsInAndTheProviderPageIsHandedBack() {
        val (activity, viewModel) = open(null)
        sendAndRead({ viewModel.setAction(LaunchSso(activity)) }) { }

        // single() also proves that LaunchSso made exactly one token request.
        val request = requests.single()
        assertSame(activity, request.activity)
        assertEquals(Prompt.LOGIN, request.prompt)
        assertEquals(
            "https://account.sso-prod.example/tfp/tenant.sso-prod.example/b2c_1a_fansignupsigninrugbypass/?gamification=true&displayname=true",
            request.authority,
        )
        assertEquals(listOf("YOUR_PROD_API_SCOPE"), request.scopes)

        // After sign-in, ShowProvider comes back as the view model's first event.
        assertEquals(WatchCallbacks.ShowProvider, sendAndRead({ viewModel.setAction(ShowProvider) }) { viewModel.events.first() })
    }

    @Test
    fun aMemberOnStagingOpensTheProfileOnTheDevTenant() {
        val (activity, viewModel) = open("Staging")
        val authenticator = (activity.application as PulseliveApplication).component.ssoUserRepository() as B2cAuthenticator
        // A proxy whose every call returns null serves as one signed-in account; holding an
        // account is what turns the request into the member's profile-edit flow.
        authenticator.scope = listOf(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IAccount::class.java)) { _, _, _ -> null } as IAccount)
        sendAndRead({ viewModel.setAction(LaunchSso(activity)) }) { }

        val request = requests.single()
        assertEquals(Prompt.WHEN_REQUIRED, request.prompt)
        assertEquals(
            "https://login.sso-dev.example/tfp/tenant.sso-dev.example/b2c_1a_fanprofileeditrugbypass/?gamification=true&displayname=true",
            request.authority,
        )
        assertEquals(listOf("YOUR_DEV_API_SCOPE"), request.scopes)
        // On Staging the authenticator uses the debug B2C config.
        assertEquals(com.telvidor.main.R.raw.auth_config_b2c_debug, authenticator.getConfigResId())
    }
}
