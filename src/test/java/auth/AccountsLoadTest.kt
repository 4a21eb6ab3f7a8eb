/*
 * Hands the app's own authenticator an MSAL client built as a proxy, and checks that the launcher
 * sees the accounts that client loads. The client answers getAccounts at once, on the caller's
 * thread, through whatever load it was given. A second client that fails to load must not take
 * away the accounts the first one loaded.
 */
package auth

import auth3.SsoLoginLauncher
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.exception.MsalClientException
import com.telvidor.main.app.PulseliveApplication
import java.lang.reflect.Proxy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Once MSAL has created the client, the authenticator keeps it and loads the signed-in accounts,
 * which decide whether the launchers treat the user as a member; a failed load keeps the accounts.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsLoadTest {

    /**
     * Every method returns null; only the account's presence in the list is checked.
     */
    private val account = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IAccount::class.java)) { _, _, _ -> null } as IAccount

    /**
     * Only getAccounts does anything, by handing its callback to load at once; all other calls
     * return null.
     */
    private fun client(load: (IPublicClientApplication.LoadAccountsCallback) -> Unit) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMultipleAccountPublicClientApplication::class.java)) { _, method, args ->
            if (method.name == "getAccounts") load(args[0] as IPublicClientApplication.LoadAccountsCallback)
            null
        } as IMultipleAccountPublicClientApplication

    @Test
    fun theCreatedClientLoadsTheAccountsAndAFailedLoadKeepsThem() {
        val application = RuntimeEnvironment.getApplication() as PulseliveApplication
        // The app's real authenticator, so the launcher reads the same account state the listener
        // updates.
        val authenticator = application.component.ssoUserRepository() as B2cAuthenticator
        val launcher = SsoLoginLauncher(authenticator, 0)
        assertFalse(launcher.hasAccounts())

        val client = client { it.onTaskCompleted(listOf(account)) }
        AppCreatedListener(authenticator).onCreated(client)
        assertSame(client, authenticator.b2cApp)
        assertTrue(launcher.hasAccounts())

        // A load error after a good load leaves the earlier accounts in place.
        AppCreatedListener(authenticator).onCreated(client { it.onError(MsalClientException("io_error")) })
        assertTrue(launcher.hasAccounts())
    }
}
