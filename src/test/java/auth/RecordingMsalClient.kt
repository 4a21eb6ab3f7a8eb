package auth

import android.app.Application
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplicationConfiguration
import com.telvidor.main.app.PulseliveApplication
import java.lang.reflect.Proxy

/**
 * Puts in place of the app's MSAL client (which would ask the B2C server) one that records the
 * sign-in requests it is given, and returns the app's authenticator and those requests.
 */
fun recordSignIns(application: Application): Pair<B2cAuthenticator, MutableList<AcquireTokenParameters>> {
    val requests = mutableListOf<AcquireTokenParameters>()
    val authenticator = (application as PulseliveApplication).component.ssoUserRepository() as B2cAuthenticator
    authenticator.b2cApp = Proxy.newProxyInstance(
        IMultipleAccountPublicClientApplication::class.java.classLoader,
        arrayOf(IMultipleAccountPublicClientApplication::class.java),
    ) { _, method, args ->
        when (method.name) {
            "getConfiguration" -> PublicClientApplicationConfiguration()
            "acquireToken" -> requests.add(args[0] as AcquireTokenParameters).let { null }
            else -> null
        }
    } as IMultipleAccountPublicClientApplication
    return authenticator to requests
}
